/*
 * Wraps a NavController and an AuthorTarget as a no-argument function that navigates with
 * ToAuthorDirections built from the target's authorId.
 */
package navigation.routes

import androidx.navigation.NavController
import app.navigation2.ToAuthorDirections
import targets.AuthorTarget

class AuthorNavigationAction(
    private val navController: NavController,
    private val target: AuthorTarget,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(ToAuthorDirections(target.authorId))
    }
}
