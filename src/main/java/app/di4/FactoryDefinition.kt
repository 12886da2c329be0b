/*
 * Koin definition that builds a GetArticleUseCase from three dependencies resolved from the scope.
 * The request parameters are ignored.
 */
package app.di4

import app.flow.GetArticleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FactoryDefinition : Function2<Scope, ParametersHolder, GetArticleUseCase> {
    override fun invoke(
        viewModel: Scope,
        viewModelChildrenScope: ParametersHolder
    ): GetArticleUseCase {
        // Each get() infers its type from the constructor parameter in that position.
        return GetArticleUseCase(
            viewModel.get(),
            viewModel.get(),
            viewModel.get()
        )
    }
}
