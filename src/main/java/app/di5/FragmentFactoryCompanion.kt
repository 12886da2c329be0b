/*
 * Returns a new ForceUpdateDialog whenever invoked. Neither the scope nor the parameters affect
 * the result.
 */
package app.di5

import app.dialog.ForceUpdateDialog
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FragmentFactoryCompanion : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return ForceUpdateDialog()
    }
}
