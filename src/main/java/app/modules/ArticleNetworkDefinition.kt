/*
 * Koin definition building TokenFlowSourceImpl, whose single dependency the scope resolves by the
 * constructor parameter's type; call parameters are ignored.
 */
package app.modules

import app.login2.TokenFlowSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ArticleNetworkDefinition : (Scope, ParametersHolder) -> TokenFlowSourceImpl {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): TokenFlowSourceImpl {
        return TokenFlowSourceImpl(scope.get())
    }
}
