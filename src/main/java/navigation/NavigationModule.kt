package navigation

import android.content.Intent
import android.net.Uri
import destination.DeepLinkTarget
import targets.IntentTarget

/**
 * The app's navigation: hands navigation targets to the registered handlers (newest first),
 * resolves deep links and intents, and knows the routes that fill the navigation graphs.
 */
interface NavigationModule {
    /** Lets the registered handlers consume a back press; false when none did. */
    fun handleBack(): Boolean

    /** Navigates to [navigationTarget]; false when no handler took it. */
    fun navigate(navigationTarget: IntentTarget?): Boolean

    /** The routes that navigate inside the navigation graphs. */
    fun deepLinkRoutes(): List<NetworkMonitor>

    /** The target an app link ([uri]) stands for, or null. */
    fun resolveDeepLink(uri: Uri): DeepLinkTarget?

    /** Puts [handler] on top of the handler stack. */
    fun pushHandler(handler: IntentLaunchContract)

    /** Takes [handler] off the handler stack. */
    fun removeHandler(handler: IntentLaunchContract)

    /** Navigates to what [intent] (e.g. a push) refers to; false when no intent handler knew it. */
    fun handleIntent(intent: Intent): Boolean
}
