/*
 * Koin definition that builds a PlayBillingDataSource from the container's Android Application and
 * an activity provider resolved from the scope. androidApplication() needs an Android context
 * registered when Koin starts.
 */
package app.di7

import app.billing2.PlayBillingDataSource
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TaboolaServiceDefinition: (Scope, ParametersHolder) -> PlayBillingDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlayBillingDataSource {
        return PlayBillingDataSource(
                application = scope.androidApplication(),
            activityProvider = scope.get()
        )
    }
}
