package app.settings.menu

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import app.settings.ThemeChoice
import darkmode.DarkModeFragment
import app.consent.TORR.StZ.R
import app.subscription.getScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AppDialogBuilder
import pushsettings.DarkModeSettingViewModel
import viewmodel.viewModelFactory

/**
 * Displays a dialog allowing the user to select a dark mode preference.
 *
 * Presents available theme options, applies a theme as soon as it is selected and reverts it on cancel.
 */

class DarkModeDialogFragment : DarkModeFragment() {
    /**
     * Internal so the click listeners in this package can reach the view model, and they all
     * resolve the same instance through this lazy.
     */
    internal val viewModel: Lazy<DarkModeSettingViewModel>

    init {
        // View model bound to this fragment's store, created by a factory from the DI scope.
        val ownerProducer = { this }
        // The scope is captured when the fragment is constructed. The factory lambda runs only
        // when the view model is first requested.
        val scope = getScope()
        viewModel =
            createViewModelLazy(
                DarkModeSettingViewModel::class,
                { ownerProducer().viewModelStore },
                factoryProducer = {
                    viewModelFactory(ownerProducer(), DarkModeSettingViewModel::class, null, null, null, scope)
                },
            )
    }

    /**
     * Creates and returns a dialog with dark mode selection options.
     *
     * A single choice list of themes is displayed, and the dialog includes confirm and revert actions.
     *
     * @param savedInstanceState previous state of the fragment, or null if newly created.
     * @return A configured [Dialog] for selecting dark mode preferences.
     */

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val options: List<ThemeChoice> = viewModel.value.themeOptions
        // indexOf returns -1 if the current theme is not among the options, and then no item is
        // shown as checked.
        val selectedIndex = options.indexOf(viewModel.value.currentTheme)
        val optionNames =
            options
                .map {
                    // The when has no else branch, so a new ThemeChoice value will not compile
                    // until it gets a label here.
                    getString(
                        when (it) {
                            ThemeChoice.SYSTEM -> R.string.settings_dark_mode_system
                            ThemeChoice.LIGHT -> R.string.settings_dark_mode_light
                            ThemeChoice.DARK -> R.string.settings_dark_mode_dark
                        },
                    )
                }.toTypedArray()

        // The labels keep the order of options, so the clicked index maps back to the same
        // ThemeChoice in the option listener.
        return AppDialogBuilder(requireContext())
            .setTitle(R.string.settings_dark_mode)
            .setSingleChoiceItems(
                optionNames,
                selectedIndex,
                DarkModeOptionClickListener(this, options),
            ).setPositiveButton(
                R.string.settings_dark_mode_dialog_positive,
                DarkModeConfirmClickListener(this),
            ).setNegativeButton(
                R.string.settings_dark_mode_dialog_negative,
                DarkModeRevertClickListener(this),
            ).create()
    }
}
