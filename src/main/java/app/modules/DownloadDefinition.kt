/*
 * Koin definition creating LocalSubscriptionDataSourceImpl from two scope lookups, each resolved
 * by the type its constructor position expects; parameters passed at injection are ignored.
 */
package app.modules

import app.subscription2.LocalSubscriptionDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadDefinition : (Scope, ParametersHolder) -> LocalSubscriptionDataSourceImpl {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): LocalSubscriptionDataSourceImpl {
        return LocalSubscriptionDataSourceImpl(scope.get(), scope.get())
    }
}
