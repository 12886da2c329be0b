/*
 * Koin definition that returns a new AuthorFragmentImpl with no arguments; it uses neither the
 * scope nor the injection parameters.
 */
package author.di

import app.author.ui.AuthorFragmentImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthorFragmentDefinition : (Scope, ParametersHolder) -> AuthorFragmentImpl {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): AuthorFragmentImpl {
        return AuthorFragmentImpl()
    }
}
