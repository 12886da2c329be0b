/*
 * Koin definition that builds an AuthorRepositoryImpl from one dependency resolved by type;
 * AuthorModule binds it as the AuthorArticlesModule singleton.
 */
package author.di

import author.AuthorRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthorServiceDefinition : (Scope, ParametersHolder) -> AuthorRepositoryImpl {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): AuthorRepositoryImpl {
        return AuthorRepositoryImpl(scope.get())
    }
}
