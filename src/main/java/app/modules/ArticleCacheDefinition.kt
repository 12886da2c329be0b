/*
 * Koin definition that creates a new token provider through its no-argument constructor on each
 * call; the scope and passed parameters go unused.
 */
package app.modules

import app.login2.PianoAccessTokenProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ArticleCacheDefinition : (Scope, ParametersHolder) -> PianoAccessTokenProviderImpl {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): PianoAccessTokenProviderImpl {
        return PianoAccessTokenProviderImpl()
    }
}
