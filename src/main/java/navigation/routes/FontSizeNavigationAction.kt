/*
 * Navigates the given NavController by the to_font_size resource id when invoked; no target data
 * is needed.
 */
package navigation.routes

import androidx.navigation.NavController
import app.consent.TORR.StZ.R

class FontSizeNavigationAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        val directionId = R.id.to_font_size
        navController.navigate(directionId)
    }
}
