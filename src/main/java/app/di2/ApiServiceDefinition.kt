package app.di2

import app.consent3.Environment
import app.json.Moshi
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
        val baseUrl = "https://api" + (if (name != "prod") "-" + name else "") + ".backend.example/" +
            environment.tenantKey + "/" + networkConfig.apiVersion
        return RetrofitFactory(baseUrl, scope.get<Moshi>(), scope.get<OkHttpClientFactory>())
    }
}
