/*
 * Turns a refresh trigger into a stream of config states fetched from the repository.
 */
package app.config.impl

import app.consent3.DynamicConfig
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import app.model.OneInclusiveState

class RefreshableDynamicConfig(private val configModule: HomeStateHolder) : (Flow<Boolean>) -> Flow<OneInclusiveState<DynamicConfig>> {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(refreshTrigger: Flow<Boolean>): Flow<OneInclusiveState<DynamicConfig>> {
        // Any trigger value, true or false, starts a new fetch, and flatMapLatest cancels the
        // previous fetch's flow first.
        return refreshTrigger.flatMapLatest { configModule.repository.getConfig() }
    }
}
