/*
 * Obtains a dependency from the scope through a_2.b and wraps it in a new ToastPresenter. The
 * parameters holder is unused.
 */
package app.di5

import app.toast.ToastPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TaboolaModuleFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val dependency = com.taboola.android.utils.a_2.b(scope)
        return ToastPresenter(dependency)
    }
}
