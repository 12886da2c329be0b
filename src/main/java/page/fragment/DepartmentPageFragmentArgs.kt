/*
 * Navigation arguments that hold a required department id. fromBundle rebuilds them from a Bundle
 * and throws IllegalArgumentException when the "department_id" key is absent or maps to null.
 */
package page.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class DepartmentPageFragmentArgs(
    val departmentId : String,
) : NavArgs
  {
    companion object {
      @JvmStatic
      @Suppress("unchecked")
      fun fromBundle(bundle: Bundle): DepartmentPageFragmentArgs {
        // The class loader is set before any read, so unparceling uses this class's loader.
        bundle.setClassLoader(DepartmentPageFragmentArgs::class.java.classLoader)
        val __departmentId : String?
        if (bundle.containsKey("department_id")) {
          __departmentId = bundle.getString("department_id")
          // A key that is present but holds null is rejected too, so the constructor always gets a
          // non-null id.
          if (__departmentId == null) {
            throw IllegalArgumentException("Argument \"department_id\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw IllegalArgumentException("Required argument \"department_id\" is missing and does not have an android:defaultValue")
        }
        return DepartmentPageFragmentArgs(__departmentId)
      }
    }
  }
