/*
 * Navigation directions for the to_department action, building a fresh Bundle with the id under
 * "department_id".
 */
package app.navigation.args

import android.os.Bundle
import androidx.navigation.NavDirections
import app.consent.TORR.StZ.R

data class ToDepartment(val departmentId: String) : NavDirections {
    override val actionId: Int = R.id.to_department
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("department_id", departmentId)
        }
}
