/*
 * Opens a web view destination for a NavigateToActivityTarget, passing its URL, title, redirect
 * URL and web view navigation flag.
 */
package navigation.routes

import androidx.navigation.NavController
import targets.NavigateToActivityTarget
import settingsmenu.navigation.ToWebViewDirections

class WebUrlNavigationAction(
    private val navController: NavController,
    private val target: NavigateToActivityTarget,
) : () -> Unit {
    override fun invoke() {
        // Arguments are positional, so their order must match the parameter order of
        // ToWebViewDirections.
        val directions =
            ToWebViewDirections(
                target.enableWebViewNavigation,
                target.url,
                target.title,
                target.redirectUrl,
            )

        navController.navigate(directions)
    }
}
