/*
 * Navigates the given NavController by the to_notification resource id when invoked; no target
 * data is needed.
 */
package navigation.routes

import androidx.navigation.NavController
import app.consent.TORR.StZ.R

class NotificationSettingsNavigationAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        val directionId = R.id.to_notification
        navController.navigate(directionId)
    }
}
