/*
 * Builds an alert whose title and message come from the fragment arguments, with a single OK
 * button that closes it.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.consent.TORR.StZ.R
import ui.dialog.ComposeDialogFragment

class InfoDialog : ComposeDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if no arguments were set, and a missing key gives null for that
        // text.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(requireArguments().getString("ARGUMENT_KEY_TITLE"))
            .setMessage(requireArguments().getString("ARGUMENT_KEY_MESSAGE"))
            .setPositiveButton(R.string.shared_ui_dialog_button_ok, null)
            .create()
    }
}
