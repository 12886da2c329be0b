/*
 * Shows the force-update alert and sends positive-button clicks to the navigation view model. If
 * the dialog is cancelled, the activity and the activities below it that share its affinity are
 * finished.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.navigation.NavigationViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.consent.TORR.StZ.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.dialog.ComposeAlertDialogFragment

class ForceUpdateDialog : ComposeAlertDialogFragment() {

    /**
     * Obtained through Koin and scoped to this fragment.
     */
    private val viewModel: NavigationViewModel by viewModel()

    override fun onCancel(dialog: DialogInterface) {
        requireActivity().finishAffinity()
        super.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.force_update_dialog_title)
            .setMessage(R.string.force_update_dialog_message)
            .setPositiveButton(R.string.force_update_dialog_positive, null)
            .setCancelable(false)
            .create()

        // Along with setCancelable(false) on the builder, this stops taps outside the dialog from
        // closing it.
        dialog.setCanceledOnTouchOutside(false)
        // Replaces the button's default handler, so a click does not dismiss the dialog.
        dialog.setOnShowListener {
            // The listener is attached on show because the alert's buttons are only available once
            // the dialog is displayed.
            dialog
                .getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener { viewModel.onPositiveButtonPressed() }
        }

        return dialog
    }
}
