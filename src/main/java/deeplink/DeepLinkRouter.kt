/*
 * Routes navigation requests through a stack of IntentLaunchContract handlers, newest first, which
 * starts with the launcher passed to the constructor. navigate and handleBack stop at the first
 * handler that returns true. handleIntent asks each SettingsReader in order, turns the first
 * Handled result into a target and navigates to it. resolveDeepLink recognises only the privacy
 * host under the configured scheme.
 */
package deeplink

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.consent.TORR.StZ.R
import destination.DeepLinkTarget
import intent.ContextHolder
import intent.IntentLauncher
import navigation.IntentLaunchContract
import navigation.NavigationModule
import navigation.NetworkMonitor
import navigation.SettingsReader
import targets.IntentTarget
import targets.ReferenceToNavigation
import java.util.LinkedList

class DeepLinkRouter(
    oneAppNavigationHandler: IntentLauncher,
    val config: Config,
    routes: ArrayList<NetworkMonitor>,
    handlers: ArrayList<SettingsReader>,
    val errorHandler: ContextHolder,
) : NavigationModule {
    data class Config(
        val urlScheme: String = "newsapp",
    )

    val routes: List<NetworkMonitor> = routes

    val handlers: List<SettingsReader> = handlers

    /**
     * The front of the list is the top of the stack, and pushHandler keeps each handler in it at
     * most once.
     */
    val handlerStack = LinkedList<IntentLaunchContract>()

    init {
        pushHandler(oneAppNavigationHandler)
    }

    override fun handleBack(): Boolean = handlerStack.any { it.handleBack() }

    override fun navigate(navigationTarget: IntentTarget?): Boolean {
        // A null target shows an error toast and reports false without asking any handler.
        if (navigationTarget == null) {
            Toast
                .makeText(errorHandler.context, R.string.shared_error_action_could_not_be_executed, Toast.LENGTH_SHORT)
                .show()
            return false
        }
        val handled = handlerStack.any { it.navigateTo(navigationTarget) }
        return handled
    }

    override fun deepLinkRoutes(): List<NetworkMonitor> = routes

    override fun resolveDeepLink(uri: Uri): DeepLinkTarget? =
        if (uri.scheme == config.urlScheme) {
            when (uri.host) {
                "privacy" -> DeepLinkTarget.Privacy
                else -> null
            }
        } else {
            null
        }

    override fun pushHandler(handler: IntentLaunchContract) {
        // Removing first means a handler that is already present moves to the top instead of being
        // added twice.
        handlerStack.remove(handler)
        handlerStack.addFirst(handler)
    }

    override fun removeHandler(handler: IntentLaunchContract) {
        handlerStack.remove(handler)
    }

    override fun handleIntent(intent: Intent): Boolean =
        handlers
            .asSequence()
            .mapNotNull { handler ->
                when (val result = handler.handleIntent(intent)) {
                    is SettingsReader.Result.Handled -> ReferenceToNavigation.of(result.reference)
                    is SettingsReader.Result.NotHandled -> null
                }
            }.firstOrNull()
            ?.let { referenceToNavigation ->
                navigate(referenceToNavigation)
            } ?: false
}
