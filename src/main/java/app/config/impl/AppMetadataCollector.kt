/*
 * Pairs the dynamic config's minimum app version with the build's own version and name, producing
 * app metadata inside the same state wrapper.
 */
package app.config.impl

import app.consent3.AppMetadata
import app.consent3.DynamicConfig
import app.model.OneInclusiveState

internal class AppMetadataCollector(private val configModule: HomeStateHolder) {
    fun appMetadata(scope: OneInclusiveState<DynamicConfig>): OneInclusiveState<AppMetadata> {
        return scope.map {
            // Build metadata is read inside the lambda, so once per mapped config.
            val app = configModule.buildMetadata
            AppMetadata(
                currentAppVersion = app.appVersion,
                minAppVersion = it.minAppVersion,
                appName = app.appName
            )
        }
    }
}
