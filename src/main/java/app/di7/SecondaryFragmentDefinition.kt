/*
 * Koin definition that returns a new PurchaseErrorRetryDialog on each call, exposed as a
 * PurchaseErrorRetryDialogFragment; it reads nothing from the scope or parameters.
 */
package app.di7

import de.fenvatec.oneapp.pay.ui.PurchaseErrorRetryDialogFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pay.ui.PurchaseErrorRetryDialog

object SecondaryFragmentDefinition : (Scope, ParametersHolder) -> PurchaseErrorRetryDialogFragment {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PurchaseErrorRetryDialogFragment {
        return PurchaseErrorRetryDialog()
    }
}
