/*
 * Builds the confirmation dialog for deleting saved articles, a Material alert dialog with a
 * title, message and positive and negative buttons. Each button's click handler is built from this
 * fragment and the resolved title string. The view model is resolved lazily through Koin the first
 * time it is accessed.
 */
package savedarticles.ui

import android.app.Dialog
import android.os.Bundle
import app.savedarticles.presentation.DeleteAllReadArticlesViewModel
import app.consent.TORR.StZ.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AppDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.DeleteAllReadArticleDialogFragment

class DeleteSavedArticlesDialog : DeleteAllReadArticleDialogFragment() {
    val viewModel: DeleteAllReadArticlesViewModel by viewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val title = getString(R.string.delete_saved_articles_dialog_title)

        val positive = ConfirmDialogListener(this, title)
        val negative = ConfirmSingleDialogListener(this, title)


        return AppDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(R.string.delete_saved_articles_dialog_message)
            .setPositiveButton(R.string.delete_saved_articles_dialog_positive_button, positive)
            .setNegativeButton(R.string.delete_saved_articles_dialog_negative_button, negative)
            .create()
    }


}
