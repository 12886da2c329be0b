package app.modules

import app.subscription2.LocalSubscriptionDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadDefinition : (Scope, ParametersHolder) -> LocalSubscriptionDataSource {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): LocalSubscriptionDataSource {
        return LocalSubscriptionDataSource(scope.get(), scope.get())
    }
}
