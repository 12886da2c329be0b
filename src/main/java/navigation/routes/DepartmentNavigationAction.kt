/*
 * Wraps a NavController and a DepartmentTarget as a no-argument function that navigates with
 * ToDepartment built from the target's departmentId.
 */
package navigation.routes

import androidx.navigation.NavController
import app.navigation.args.ToDepartment
import targets.DepartmentTarget

class DepartmentNavigationAction(
    private val navController: NavController,
    private val target: DepartmentTarget,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(ToDepartment(target.departmentId))
    }
}
