/*
 * Shows a progress spinner in a dialog with a transparent background and no title or buttons,
 * building on WaitingDialog.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.fenvatec.oneapp.core.shared.ui.dialog.WaitingDialog

class ProgressDialog : WaitingDialog() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set on the fragment so the back key and outside taps cannot cancel it.
        isCancelable = false

        return MaterialAlertDialogBuilder(requireContext())
            .setView(ProgressBar(requireContext()))
            .setBackground(ColorDrawable(Color.TRANSPARENT))
            .create()
    }
}
