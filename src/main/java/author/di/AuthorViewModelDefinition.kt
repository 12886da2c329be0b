/*
 * Koin definition for AuthorViewModel. The caller must pass the author id String as the first
 * injection parameter, and the other two constructor arguments are resolved from the scope by
 * type.
 */
package author.di

import app.author.ui.AuthorViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthorViewModelDefinition : (Scope, ParametersHolder) -> AuthorViewModel {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): AuthorViewModel {
        val authorId = it.component1<String>()
        return AuthorViewModel(
            authorId,
            scope.get(),
            scope.get()
        )
    }
}
