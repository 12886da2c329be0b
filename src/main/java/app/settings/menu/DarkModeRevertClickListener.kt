package app.settings.menu

import android.content.DialogInterface
import pushsettings.DarkModeSettingViewModel

/**
 * Handles the dark mode dialog's cancel or revert action.
 *
 * Resets the current theme to its initial state when the user cancels the dialog.
 *
 * @property fragment The hosting [DarkModeDialogFragment].
 */

class DarkModeRevertClickListener(
    val fragment: DarkModeDialogFragment,
) : DialogInterface.OnClickListener {
    /**
     * Called when the dark mode dialog is cancelled.
     *
     * Reverts the selected theme to the initial one provided by the ViewModel.
     *
     * @param di The dialog interface.
     * @param i The constant indicating which button was clicked.
     */
    override fun onClick(
        di: DialogInterface,
        i: Int,
    ) {
        val viewModel: DarkModeSettingViewModel = fragment.viewModel.value
        val initial = viewModel.initialTheme
        // The view model state and the applied theme are reset together, so the previewed choice
        // stops showing.
        viewModel.currentTheme = initial
        viewModel.themeProvider.apply(initial)
    }
}
