/*
 * Contract with one method that yields an Activity, or null when it has none to give.
 */
package activity

import android.app.Activity

interface ActivityProvider {
    fun getActivity(): Activity?
}
