/*
 * Koin definition building NetworkCacheController from two scope lookups, each typed by the
 * matching constructor parameter, so both dependencies must be registered before this runs.
 */
package app.modules

import app.login.controller.NetworkCacheController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ArticleRemoteDefinition : (Scope, ParametersHolder) -> NetworkCacheController {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): NetworkCacheController {
        return NetworkCacheController(
            scope.get(),
            scope.get()
        )
    }
}
