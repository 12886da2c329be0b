/*
 * A Koin definition wrapping the scope's Cache in an OkHttpClientFactory. Resolution fails unless
 * a Cache definition is registered.
 */
package app.di2

import okhttp3.Cache
import news.network.OkHttpClientFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConfigDefinition : Function2<Scope, ParametersHolder, OkHttpClientFactory> {
    override fun invoke(scope: Scope, params: ParametersHolder): OkHttpClientFactory {
        return OkHttpClientFactory(scope.get<Cache>())
    }
}
