/*
 * Resolves the Application from the scope without a qualifier or parameters and wraps it in an
 * ApplicationProvider. The parameters holder is ignored.
 */
package app.di5

import android.app.Application
import app.base.ApplicationProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ApplicationModuleFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return ApplicationProvider(scope.get(Application::class, null, null) as Application)
    }
}
