package app.settings.menu

import android.content.DialogInterface
import app.settings.ThemeChoice
import pushsettings.DarkModeSettingViewModel

/**
 * Handles the dark mode option selection in the dark mode dialog.
 *
 * Updates the current theme in the ViewModel when a user selects an option.
 *
 * @property fragment The hosting DarkModeDialogFragment.
 * @property options List of available theme choices presented to the user.
 */

class DarkModeOptionClickListener(
    val fragment: DarkModeDialogFragment,
    val options: List<ThemeChoice>,
) : DialogInterface.OnClickListener {
    /**
     * Called when a dark mode option is selected.
     *
     * Sets the selected option as the current theme in the ViewModel and updates the theme provider accordingly.
     *
     * @param di The dialog interface.
     * @param i The index of the selected option.
     */

    override fun onClick(
        di: DialogInterface,
        i: Int,
    ) {
        val viewModel: DarkModeSettingViewModel = fragment.viewModel.value
        // i is the clicked row's index. options must be the same list, in the same order, that
        // produced the dialog labels.
        val theme = options[i]
        viewModel.currentTheme = theme
        // The theme is applied at once as a preview. The confirm listener keeps it, and the revert
        // listener undoes it.
        viewModel.themeProvider.apply(theme)
    }
}
