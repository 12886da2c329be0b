/*
 * Shows a restart prompt each time true is emitted and ignores false.
 */
package app.main

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.MainActivity
import kotlinx.coroutines.flow.FlowCollector

class RestartDialogCollector(private val activity: MainActivity): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            val activity = activity
            val builder = MaterialAlertDialogBuilder(activity)
            // Because the dialog is not cancelable, back or an outside tap cannot close it; only
            // the button can, and its RestartClickListener relaunches the app and exits.
            builder.setCancelable(false)
            builder.setMessage(R.string.restart_text)
            builder.setPositiveButton(
                R.string.restart_button,
                RestartClickListener(activity)
            )
            builder.show()
        }
    }
}
