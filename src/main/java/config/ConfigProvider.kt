/*
 * Declares a source of dynamic config, delivered as a flow of state values.
 */
package config

import app.consent3.DynamicConfig
import app.model.OneInclusiveState
import kotlinx.coroutines.flow.Flow

interface ConfigProvider {
    fun getConfig(): Flow<OneInclusiveState<DynamicConfig>>
}
