/*
 * Returns a new ProgressDialog on every call, using neither the scope nor the supplied parameters.
 */
package app.di5

import app.dialog.ProgressDialog
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SecondaryFragmentFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return ProgressDialog()
    }
}
