/*
 * Koin definition that returns a FeedRepositoryImpl, typed as ItemStream. Both constructor
 * arguments are resolved from the scope by their inferred types, and the parameters are ignored.
 */
package app.di4

import app.stream.ItemStream
import news.article.remote.FeedRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NewsRepositoryDefinition : Function2<Scope, ParametersHolder, ItemStream> {
    override fun invoke(
        viewModel: Scope,
        viewModelChildrenScope: ParametersHolder
    ): ItemStream {
        return FeedRepositoryImpl(viewModel.get(), viewModel.get())
    }
}
