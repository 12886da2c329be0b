/*
 * Shows each emitted ErrorDialogMessage as a Material alert dialog on the activity, whose positive
 * button runs the message's own action through ButtonActionClickListener.
 */
package app.main

import app.model.ActionStatus
import app.model.ErrorDialogMessage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.MainActivity
import kotlinx.coroutines.flow.FlowCollector

class DialogStateCollector(private val activity: MainActivity): FlowCollector<ErrorDialogMessage> {
    override suspend fun emit(value: ErrorDialogMessage) {
        val state = value
        val activity = activity
        // A message that arrives while the last dialog is still showing is dropped, not queued.
        if (activity.dialog?.isShowing != true) {
            var builder = MaterialAlertDialogBuilder(activity)
            builder.setTitle(state.title)
            builder.setMessage(state.message)
            builder.setPositiveButton(
                state.positiveButtonText,
                ButtonActionClickListener(state.positiveButtonAction, activity)
            )
            if (state.type == ActionStatus.ACTION_WITH_ABORT) {
                // With a null listener, Cancel only closes the dialog.
                builder.setNegativeButton(R.string.shared_ui_dialog_button_cancel, null)
            }
            val dialog = builder.show()
            // Stored on the activity so the next emission can see that a dialog is showing.
            activity.dialog = dialog
        }
    }
}
