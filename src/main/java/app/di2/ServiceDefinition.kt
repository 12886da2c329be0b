/*
 * A Koin definition that creates a RetrofitProvider from the scope's instance of the constructor's
 * parameter type, inferred by Kotlin.
 */
package app.di2

import news.network.RetrofitProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceDefinition : Function2<Scope, ParametersHolder, RetrofitProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): RetrofitProvider {
        return RetrofitProvider(scope.get())
    }
}
