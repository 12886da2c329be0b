/*
 * Koin definition that builds an AuthorArticlesModuleImpl from one dependency resolved by type;
 * AuthorModule registers it as a factory, so each request gets a new instance.
 */
package author.di

import news.authorarticles.AuthorArticlesModuleImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthorFactoryDefinition : (Scope, ParametersHolder) -> AuthorArticlesModuleImpl {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): AuthorArticlesModuleImpl {
        return AuthorArticlesModuleImpl(scope.get())
    }
}
