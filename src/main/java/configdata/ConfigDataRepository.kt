package configdata

import app.config.datasource.LocalConfigDataSource
import app.config.datasource.RemoteConfigFetcher
import app.config2.RemoteConfigFailureFlow
import app.consent3.DynamicConfig
import app.model.Failure
import app.model.Idle
import app.model.Maybe
import app.model.OneInclusiveState
import app.model.Success
import config.ConfigProvider
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

/**
 * The app config: the last one kept on the device while the content server is asked, then the fetched one,
 * which is kept in its place. When the fetch fails, the kept one stays, with the error.
 */
class ConfigDataRepository(
    private val remote: RemoteConfigFetcher,
    private val local: LocalConfigDataSource,
) : ConfigProvider {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getConfig(): Flow<OneInclusiveState<DynamicConfig>> = remote.fetch().flatMapLatest { result ->
        when (result) {
            is Idle -> local.appConfig.take(1).map { config ->
                OneInclusiveState(data = if (config != null) Maybe.Just(config) else Maybe.Nothing, isLoading = true)
            }
            is Success -> {
                local.store(result.data)
                flowOf(OneInclusiveState(data = Maybe.Just(result.data)))
            }
            is Failure -> RemoteConfigFailureFlow(local.appConfig, result.throwable)
        }
    }
}
