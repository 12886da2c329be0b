/*
 * Plugs search into app navigation by adding the nav_search graph to the host graph and sending
 * FeedbackDismissAction targets to the search fragment, with a Boolean telling whether this
 * handler navigated.
 */
package app.search.nav

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import app.consent.TORR.StZ.R
import navigation.NetworkMonitor
import navigation.SearchClickIntent as FeedbackDismissAction
import targets.IntentTarget

class SearchNavigationHandler : NetworkMonitor {
    override fun navigateTo(
        navController: NavController,
        target: IntentTarget,
    ): Boolean = when {
        target is FeedbackDismissAction ->
            try {
                navController.navigate(R.id.search_fragment)
                true
            } catch (e: IllegalArgumentException) {
                false
            }
        else -> false
    }

    override fun onGraphCreated(
        controller: NavController,
        navGraph: NavGraph,
    ) {
        navGraph.addAll(controller.navInflater.inflate(R.navigation.nav_search))
    }

    override val topLevelIds: Set<Int> = setOf(R.id.search_fragment)
}
