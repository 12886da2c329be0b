/*
 * Maps a config state to its navigation part within the same state wrapper.
 */
package app.config.impl

import app.consent3.DynamicConfig
import app.model.OneInclusiveState

internal class NavigationCollector {
    fun navigation(
        scope: OneInclusiveState<DynamicConfig>
    ) = scope.map { it.navigation }
}
