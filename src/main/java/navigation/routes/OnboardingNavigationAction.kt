/*
 * Navigates by the to_onboarding action id when invoked, wrapped in ActionOnlyNavDirections so no
 * arguments are passed.
 */
package navigation.routes

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import app.consent.TORR.StZ.R

class OnboardingNavigationAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        val directions = ActionOnlyNavDirections(R.id.to_onboarding)
        navController.navigate(directions)
    }
}
