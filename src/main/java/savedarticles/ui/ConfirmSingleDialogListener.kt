/*
 * Handles a dialog click by only tracking a negative outcome with the given title through the
 * owning dialog's view model; no articles are changed.
 */
package savedarticles.ui

import android.content.DialogInterface

import app.analytics.DialogActionEvent
import app.analytics.UiAction

class ConfirmSingleDialogListener(val owner: DeleteSavedArticlesDialog, val title: String) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        owner.viewModel.trackingModule.track(DialogActionEvent(title, UiAction.DialogOutcome.NegativeOutcome))
    }
}
