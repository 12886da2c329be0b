/*
 * Shows a non-cancelable dialog that holds only a progress bar while a purchase state view model,
 * built from the navigation arguments, emits states. Each emitted state is checked once the
 * fragment is resumed, and NoEvent dismisses the dialog. The fragment is registered as a handler
 * with the injected NavigationModule in onStart and removed in onStop. In between, navigateTo can
 * route ToggleRow to the error retry destination; any other target returns false.
 */
package pay.ui

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import de.fenvatec.oneapp.pay.ui.PurchaseStateDialogFragment

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import app.purchase.navigation.PurchaseStateDialogFragmentArgs
import app.purchase.navigation.ToErrorRetryDirections

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AppDialogBuilder

import targets.IntentTarget
import targets.PurchaseFailedTarget as ToggleRow

import navigation.IntentLaunchContract
import navigation.NavigationModule

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import app.purchase.PurchaseStateViewModel

import tracking.asTrackerInfo

/**
 * A simple dialog that shows a progress indicator.
 */
internal class PurchaseStateDialogFragmentImpl : PurchaseStateDialogFragment(), IntentLaunchContract {
    // inject the NavigationModule this fragment registers with while started
    private val trackerLazy = inject<NavigationModule>()

    fun isDismissable(): Boolean = false

    /**
     * The navigation is queued with launchWhenResumed, so it runs only while the fragment is
     * resumed, but true is returned at once, before it happens.
     */
    override fun navigateTo(target: IntentTarget): Boolean = when (target) {
        ToggleRow -> {
            lifecycleScope.launchWhenResumed {
                // The retry flag is inverted, so a first attempt (isRetry false) opens the retry
                // destination with true.
                findNavController().navigate(
                    ToErrorRetryDirections(
                        navArgs.tracking,
                        navArgs.productId,
                        !navArgs.isRetry
                    )
                )
            }
            true
        }
        else -> false
    }

    /**
     * Arguments passed to this dialog.
     */
    private val navArgsLazy: Lazy<PurchaseStateDialogFragmentArgs> = navArgs<PurchaseStateDialogFragmentArgs>()
    private val navArgs: PurchaseStateDialogFragmentArgs get() = navArgsLazy.value

    /**
     * View model created with the product id, the tracking info and the retry flag.
     */
    private val viewModelLazy = viewModel<PurchaseStateViewModel> {
        // These arguments are read only when viewModelLazy.value is first accessed, which happens
        // in onCreate.
        parametersOf(
            navArgs.productId,
            navArgs.tracking.asTrackerInfo(),
            navArgs.isRetry
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each emitted state starts its own launchWhenResumed block, so a state emitted while
        // paused is checked only after the fragment resumes.
        viewModelLazy.value.stateFlow.onEach { state ->
            lifecycleScope.launchWhenResumed {
                // dismiss the dialog once the purchase state is completed
                if (state == PurchaseStateViewModel.PurchaseEvent.NoEvent) {
                    dismiss()
                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Disabling cancel keeps back presses and outside taps from closing the dialog.
        isCancelable = false
        // ColorDrawable(0) is a fully transparent background, so only the progress bar is visible.
        return AppDialogBuilder(requireContext())
            .setView(ProgressBar(requireContext()))
            .also { builder -> builder.background = ColorDrawable(0) }
            .create()
    }

    override fun onStart() {
        super.onStart()
        // Pairs with removeHandler in onStop, so the module holds this fragment only while it is
        // started.
        trackerLazy.value.pushHandler(this)
    }

    override fun onStop() {
        super.onStop()
        trackerLazy.value.removeHandler(this)
    }
}
