/*
 * Builds the AppAuth AuthorizationService that Koin hands out, and picks its connection setup from
 * the oneapp.sso.url system property; the passed parameters are ignored.
 */
package app.modules

import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.net.HttpURLConnection
import java.net.URL

object AppAuthDefinition : (Scope, ParametersHolder) -> AuthorizationService {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): AuthorizationService {
        // A sign-in server on this machine (the setting oneapp.sso.url, such as the stand-in in stubs/) answers without TLS
        val local = System.getProperty("oneapp.sso.url")?.startsWith("http://") == true
        val configuration = if (!local) AppAuthConfiguration.DEFAULT else AppAuthConfiguration.Builder()
            .setConnectionBuilder { uri -> URL(uri.toString()).openConnection() as HttpURLConnection }
            .setSkipIssuerHttpsCheck(true)
            .build()
        return AuthorizationService(scope.androidContext(), configuration)
    }
}
