package app.settings.menu

import android.content.DialogInterface
import app.analytics.SettingsDarkModeChangedEvent
import pushsettings.DarkModeSettingViewModel

/**
 * Handles the confirmation of the dark mode setting.
 *
 * Tracks an analytics event when the user confirms a theme that differs from the initial one.
 *
 * @property fragment The hosting DarkModeDialogFragment.
 */

class DarkModeConfirmClickListener(
    val fragment: DarkModeDialogFragment,
) : DialogInterface.OnClickListener {
    /**
     * Called when the user confirms the dark mode selection.
     *
     * If the selected theme differs from the initial one, tracks the change with the theme's name in lower case.
     *
     * @param di The dialog interface.
     * @param i The constant indicating which button was clicked.
     */
    override fun onClick(
        di: DialogInterface,
        i: Int,
    ) {
        // The option listener has already applied the theme on each tap, so confirming only
        // records an analytics event here.
        val viewModel: DarkModeSettingViewModel = fragment.viewModel.value
        val current = viewModel.currentTheme
        // Choosing another theme and then going back to the initial one sends no event, because
        // only the final choice is compared.
        if (current != viewModel.initialTheme) {
            // The enum name is lowercased, so DARK is sent as "dark".
            viewModel.trackingModule.track(SettingsDarkModeChangedEvent(current.name.lowercase()))
        }
    }
}
