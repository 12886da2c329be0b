package app.modules

import net.openid.appauth.AuthorizationService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppAuthDefinition : (Scope, ParametersHolder) -> AuthorizationService {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): AuthorizationService {
        return AuthorizationService(scope.androidContext())
    }
}
