/*
 * Shows a purchase error dialog that the user cannot cancel, with its arguments parsed from the
 * fragment's Bundle through NavArgsLazy. When shouldRetry is set, the retry button sends a
 * PurchaseRetryTarget through navigateTo, which navigates with ToPurchaseDirections using the same
 * tracking and product id. Otherwise the dialog offers only an OK button. Between onStart and
 * onStop the dialog registers itself as a handler with a NavigationModule, which is resolved
 * lazily from the Koin scope, so it receives intent targets only while started.
 */
package pay.ui

import android.app.Dialog
import android.content.ComponentCallbacks
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AppDialogBuilder
import targets.IntentTarget
import app.intent.PurchaseRetryTarget
import navigation.IntentLaunchContract
import navigation.NavigationModule
import app.purchase.navigation.PurchaseErrorRetryDialogFragmentArgs
import app.purchase.navigation.ToPurchaseDirections
import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.pay.ui.PurchaseErrorRetryDialogFragment
import app.subscription.getScope as getKoinScope

class PurchaseErrorRetryDialog : PurchaseErrorRetryDialogFragment(), IntentLaunchContract {

    /**
     * Resolved on first access, which is in onStart, from the scope returned by getKoinScope; the
     * synchronized lazy resolves it only once.
     */
    private val observer: NavigationModule by lazy(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        initializer = PurchaseErrorViewModelProvider(this)
    )
    /**
     * Parsed from the fragment arguments on the first read of value; if the fragment has no
     * arguments Bundle, PurchaseErrorNavArgsProvider throws IllegalStateException.
     */
    internal val navArgs: NavArgsLazy<PurchaseErrorRetryDialogFragmentArgs> = NavArgsLazy(
        PurchaseErrorRetryDialogFragmentArgs::class,
        PurchaseErrorNavArgsProvider(
            this
        )
    )

    fun isRetryable(): Boolean {
        return false
    }

    /**
     * Handles only PurchaseRetryTarget and returns true after navigating; any other target returns
     * false to signal that it was not handled.
     */
    override fun navigateTo(target: IntentTarget): Boolean {
        when (target) {
            is PurchaseRetryTarget -> findNavController().navigate(
                ToPurchaseDirections(
                    navArgs.value.tracking,
                    navArgs.value.productId
                )
            )

            else -> return false
        }
        return true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and taps outside do not dismiss the dialog, so the user must choose a
        // button.
        isCancelable = false
        return if (navArgs.value.shouldRetry) {
            AppDialogBuilder(requireContext())
                .setTitle(R.string.buy_error_title)
                .setMessage(R.string.buy_error_retry_message)
                .setPositiveButton(R.string.dialog_positive_retry, PurchaseErrorRetryClickListener(this))
                .setNegativeButton(
                    R.string.dialog_negative_retry,
                    PurchaseErrorCancelListener()
                )
                .create()
        } else {
            AppDialogBuilder(requireContext())
                .setTitle(R.string.buy_error_title)
                .setMessage(R.string.buy_error_message)
                .setPositiveButton(R.string.shared_ui_dialog_button_ok, null)
                .create()
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with removeHandler in onStop, so the observer does not keep this dialog as a
        // handler after it stops.
        observer.pushHandler(this)
    }

    override fun onStop() {
        super.onStop()
        observer.removeHandler(this)
    }

    private class PurchaseErrorViewModelProvider internal constructor(callbacks: ComponentCallbacks) :
        Function0<NavigationModule> {
        private val callbacks: ComponentCallbacks

        /**
         * Invoked by the Kotlin runtime or by the application
         * code in order to implement the
         * Function0.invoke method for this function type.
         */
        override fun invoke(): NavigationModule {
            // Gets the NavigationModule by type from the Koin scope tied to these component
            // callbacks.
            return callbacks.getKoinScope().get()
        }

        init {
            this.callbacks = callbacks
        }
    }

    private class PurchaseErrorNavArgsProvider constructor(fragment: Fragment) :
        Function0<Bundle> {
        private val fragment: Fragment

        /**
         * Invoked by the Kotlin runtime or by the application
         * code in order to implement the
         * Function0.invoke method for this function type.
         */
        override fun invoke(): Bundle {
            val result: Bundle? = fragment.arguments
            // Throws IllegalStateException naming the fragment when it was created without
            // arguments.
            checkNotNull(result) { "Fragment $fragment has null arguments" }
            return result
        }

        init {
            this.fragment = fragment
        }
    }
}
