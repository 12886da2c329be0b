package app.config.impl

import app.consent3.AppMetadata
import app.consent3.BuildMetadata
import app.consent3.Credentials
import app.consent3.Element
import app.consent3.Settings2
import app.consent3.SourcePoint
import app.consent3.StaticTracking
import app.consent3.Stores
import app.model.OneInclusiveState
import app.model.ReplayStateHolder
import app.model.successData
import app.pausing.ScopeWithDispatchers
import config.ConfigProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.shareIn
import news.repository.ArticleRepository

class HomeStateHolder(
    private val repository: ConfigProvider,
    private val buildMetadata: BuildMetadata,
) : ArticleRepository {

    private val scope = ScopeWithDispatchers()

    private val refreshState = ReplayStateHolder(autoRefresh = true, RefreshableDynamicConfig(repository))

    private val collectionStateFlow =
        refreshState.state.shareIn(scope, SharingStarted.Eagerly, 1)

    private val pages = collectionStateFlow.successData().shareIn(scope, SharingStarted.Eagerly, 1)

    override val items: Flow<OneInclusiveState<List<Element>>> =
        collectionStateFlow.mapLatest(NavigationCollector()).distinctUntilChanged()

    override val events: Flow<SourcePoint> = pages.map(ConfigFieldFlow()).distinctUntilChanged()

    override val primaryCard: Flow<Credentials?> = pages.map(ConfigDFlow()).distinctUntilChanged()

    val secondaryCard: Flow<Credentials?> = pages.map(ConfigEFlow()).distinctUntilChanged()

    override val banner: Flow<StaticTracking?> =
        pages.map(ConfigNavigationFlow()).distinctUntilChanged()

    override val meta: Flow<Settings2?> = pages.map { it.history.takeIf { it?.enabled ?: false }
        ?.let {
            Settings2(
                buildMetadata = buildMetadata,
                typography = it.typography
            )
        } }.distinctUntilChanged()

    override val loadState: Flow<Stores> =
        pages.map(ConfigUnitFlow()).distinctUntilChanged()

    override val result: Flow<OneInclusiveState<AppMetadata>> =
        collectionStateFlow.mapLatest(AppMetadataCollector(repository)).distinctUntilChanged()

    override fun refresh() { refreshState.refresh(true) }

}
