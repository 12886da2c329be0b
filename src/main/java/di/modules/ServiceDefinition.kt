/*
 * Koin factory for the WebViewPool, built from the application context and an ActivityProvider
 * resolved from the same scope; it is registered as single, so one pool is shared.
 */
package di.modules

import activity.ActivityProvider
import app.web.WebViewPool
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceDefinition : Function2<Scope, ParametersHolder, WebViewPool> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): WebViewPool = WebViewPool(
        applicationContext = scope.androidContext(),
        activeActivityProvider = scope.get<ActivityProvider>()
    )
}
