/*
 * A Koin definition that builds a RetrofitFactory. It takes the Environment, Moshi and
 * OkHttpClientFactory from the same scope, and takes the API version from the config passed to the
 * constructor.
 */
package app.di2

import app.consent3.Environment
import com.squareup.moshi.Moshi
import news.network.OkHttpClientFactory
import news.network.RetrofitFactory
import news.network.RetrofitProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ApiServiceDefinition(
    private val networkConfig: RetrofitProvider.Config

) : Function2<Scope, ParametersHolder, RetrofitFactory> {
    override fun invoke(scope: Scope, params: ParametersHolder): RetrofitFactory {
        val environment = scope.get<Environment>()
        val name = environment.name
        // The setting oneapp.api.url points the app at another content server, such as the stand-in in stubs/
        val baseUrl = System.getProperty("oneapp.api.url") ?: "https://api" + (if (name != "prod") "-" + name else "") + ".backend.example/" +
            environment.tenantKey + "/" + networkConfig.apiVersion
        return RetrofitFactory(baseUrl, scope.get<Moshi>(), scope.get<OkHttpClientFactory>())
    }
}
