/*
 * Takes a Boolean activity result and, when it is true, builds a PushDialogFragment and shows it
 * as a child of the owner fragment.
 */
package onboarding

import androidx.activity.result.ActivityResultCallback
import push.PushDialogFragment as BaseDialogFragment

internal class PushDialogCallback(private val owner: OnBoardingFragmentImpl) : ActivityResultCallback<Boolean> {

    // Shows the dialog only when the result is positive.
    override fun onActivityResult(result: Boolean) {
        if (result) {
            showDialog()
        }
    }

    private fun showDialog() {
        val manager = owner.childFragmentManager
        val context = owner.requireContext()

        // The dialog is created through the fragment factory, so a custom factory can supply it. A
        // class with no canonical name raises IllegalStateException.
        val dialog = manager
            .fragmentFactory
            .instantiate(
                context.classLoader,
                BaseDialogFragment::class.java.canonicalName ?: throw IllegalStateException("Can't instantiate a non canonical class")
            ) as BaseDialogFragment
        dialog.arguments = null
        // The null tag means a later true result shows another new dialog.
        dialog.show(manager, null)
    }
}
