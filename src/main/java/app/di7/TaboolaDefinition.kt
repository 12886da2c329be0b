/*
 * Koin definition that builds a LocalPurchaseDataSource, resolving its settingsModule from the
 * scope; parameters are not read.
 */
package app.di7

import app.billing2.LocalPurchaseDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TaboolaDefinition: (Scope, ParametersHolder) -> LocalPurchaseDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalPurchaseDataSource {
        return LocalPurchaseDataSource(settingsModule = scope.get())
    }
}
