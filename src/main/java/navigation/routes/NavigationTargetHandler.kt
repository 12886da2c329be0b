/*
 * Turns an IntentTarget into one of the action objects in this package and runs it against the
 * given NavController, reporting whether navigation happened. navigateTo picks the action by
 * target type, then invokes it. Unknown targets and untrusted NavigateToActivityTarget values
 * return false before any navigation. onGraphCreated does nothing, and topLevelIds names two
 * destination ids.
 */
package navigation.routes

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import app.consent.TORR.StZ.R
import navigation.NetworkMonitor
import targets.ArticleTarget
import targets.AuthorTarget
import targets.DepartmentTarget
import targets.FontSizeTarget
import targets.IntentTarget
import targets.NavigateToActivityTarget
import targets.NotificationSettingsTarget
import targets.OnboardingTarget
import targets.ProductTarget
import targets.RetryEvent
import targets.SettingsTarget
import app.intent.ProfileTarget
import targets.TopicTarget

class NavigationTargetHandler : NetworkMonitor {
    override fun navigateTo(
        navController: NavController,
        target: IntentTarget,
    ): Boolean {
        // SettingsTarget and ProfileTarget both open settings, and RetryEvent opens push settings.
        // The branch order matters only if a target matches more than one type.
        val navigationAction =
            when (target) {
                is ArticleTarget -> ArticleDetailNavigationAction(navController, target)
                is DepartmentTarget -> DepartmentNavigationAction(navController, target)
                is TopicTarget -> TopicNavigationAction(navController, target)
                is FontSizeTarget -> FontSizeNavigationAction(navController)
                is NotificationSettingsTarget -> NotificationSettingsNavigationAction(navController)
                is AuthorTarget -> AuthorNavigationAction(navController, target)
                is SettingsTarget, is ProfileTarget -> SettingsNavigationAction(navController)
                is OnboardingTarget -> OnboardingNavigationAction(navController)
                is NavigateToActivityTarget -> {
                    // An untrusted web target is refused before any action is built, so no web
                    // view navigation is attempted for it.
                    if (!target.isTrusted) {
                        return false
                    }
                    WebUrlNavigationAction(navController, target)
                }
                is ProductTarget -> ProductNavigationAction(navController, target)
                is RetryEvent -> PushSettingsNavigationAction(navController)
                else -> {
                    return false
                }
            }

        // NavController.navigate throws IllegalArgumentException when the action or destination
        // cannot be resolved from the current destination. That case reports false instead of
        // crashing, while any other exception still propagates to the caller.
        return try {
            navigationAction.invoke()
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    /**
     * No setup is done when the graph is created.
     */
    override fun onGraphCreated(
        navController: NavController,
        navGraph: NavGraph,
    ) = Unit

    /**
     * A new set holding these two ids is built on each read.
     */
    override val topLevelIds: Set<Int>
        get() = setOf(R.id.article_detail, R.id.notification_inbox_fragment)
}
