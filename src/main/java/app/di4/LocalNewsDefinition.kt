/*
 * Koin definition that returns a LocalNewsSource, typed as DataSource, built from one
 * scope-resolved dependency. The request parameters are never read.
 */
package app.di4

import app.data.DataSource
import localnews.LocalNewsSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LocalNewsDefinition : Function2<Scope, ParametersHolder, DataSource> {
    override fun invoke(
        viewModel: Scope,
        viewModelChildrenScope: ParametersHolder
    ): DataSource {
        return LocalNewsSource(viewModel.get())
    }
}
