package navigation.routes

import androidx.navigation.NavController
import targets.NavigateToActivityTarget
import settingsmenu.navigation.ToWebViewDirections

class WebUrlNavigationAction(
    private val navController: NavController,
    private val target: NavigateToActivityTarget,
) : () -> Unit {
    override fun invoke() {
        val directions =
            ToWebViewDirections(
                target.webViewFlag,
                target.url,
                target.redirectUrl,
                target.actionId,
            )

        navController.navigate(directions)
    }
}
