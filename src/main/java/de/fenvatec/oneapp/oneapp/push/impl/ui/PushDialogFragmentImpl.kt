/*
 * Builds a Material alert dialog about push notifications that the user cannot dismiss without
 * answering, and passes the answer to PushSettingViewModel. Either button calls enablePush with
 * the dialog title, which the view model uses as the tracked event's title. On Android 12 and
 * newer, a positive answer given while system notifications are off also opens the system push
 * settings.
 */
package de.fenvatec.oneapp.oneapp.push.impl.ui

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AppDialogBuilder
import de.fenvatec.oneapp.oneapp.push.impl.R
import de.fenvatec.oneapp.oneapp.push.impl.extensions.areNotificationGloballyEnabled
import de.fenvatec.oneapp.oneapp.push.impl.extensions.openSystemPushSettings
import de.fenvatec.oneapp.oneapp.push.impl.presentation.PushSettingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import push.PushDialogFragment

class PushDialogFragmentImpl : PushDialogFragment() {

    /**
     * Koin supplies the view model lazily, scoped to this fragment.
     */
    private val viewModel: PushSettingViewModel by viewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps cannot dismiss the dialog, so it closes only through one
        // of its two buttons.
        isCancelable = false
        val title = getString(R.string.push_dialog_title)
        return AppDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(R.string.push_dialog_message)
            .setPositiveButton(R.string.push_dialog_positive) { _, _ ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // If the fragment is already detached, context is null and nothing is
                    // recorded, not even the positive choice.
                    context?.let { currentContext ->
                        if (currentContext.areNotificationGloballyEnabled().not()) {
                            viewModel.enablePush(true, title)
                            // Notifications are blocked by the system, so let the user allow them there
                            context?.openSystemPushSettings(null)
                        } else {
                            viewModel.enablePush(true, title)
                        }
                    }
                } else {
                    // Below Android 12 the system check is skipped and only the in-app flag is
                    // set.
                    viewModel.enablePush(true, title)
                }
            }
            .setNegativeButton(R.string.push_dialog_negative) { _, _ ->
                viewModel.enablePush(false, title)
            }
            .create()
    }
}
