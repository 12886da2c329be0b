/*
 * Handles the confirming click of a DeleteSavedArticlesDialog: it asks the dialog's view model to
 * remove all read articles, then tracks a positive outcome under the given title.
 */
package savedarticles.ui

import android.content.DialogInterface

import app.analytics.DialogActionEvent
import app.analytics.UiAction

class ConfirmDialogListener(val owner: DeleteSavedArticlesDialog, val title: String) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        owner.viewModel.removeAllReadArticles()
        owner.viewModel.trackingModule.track(DialogActionEvent(title, UiAction.DialogOutcome.PositiveOutcome))
    }
}
