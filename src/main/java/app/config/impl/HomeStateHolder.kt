/*
 * Serves article-repository streams from one refreshable config source. A ReplayStateHolder that
 * fetches on open produces the loading state. That state is shared once as collectionStateFlow,
 * and its success data is shared again as pages; both start eagerly with a replay of one, so a new
 * observer gets the latest value at once. Each observe method derives one view of that data
 * through its own flow or collector and drops repeated equal values. Refresh requests go only
 * through refreshState, from which every stream is derived.
 */
package app.config.impl

import app.consent3.AppMetadata
import app.consent3.BuildMetadata
import app.consent3.Credentials
import app.consent3.Element
import app.consent3.Settings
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
    internal val repository: ConfigProvider,
    internal val buildMetadata: BuildMetadata,
) : ArticleRepository {

    private val scope = ScopeWithDispatchers()

    private val refreshState = ReplayStateHolder(fetchOnOpen = true, RefreshableDynamicConfig(this))

    /**
     * Property initializers run in declaration order, so refreshState must stay above this and
     * pages below it.
     */
    private val collectionStateFlow =
        refreshState.state.shareIn(scope, SharingStarted.Eagerly, 1)

    private val pages = collectionStateFlow.successData().shareIn(scope, SharingStarted.Eagerly, 1)

    /**
     * mapLatest cancels a still-running navigation mapping when a newer state arrives, and each
     * call of this method builds its own NavigationCollector.
     */
    override fun observeArticleItems(): Flow<OneInclusiveState<List<Element>>> =
        collectionStateFlow.mapLatest(NavigationCollector()::navigation).distinctUntilChanged()

    override fun observeArticleEvents(): Flow<SourcePoint> = ConfigFieldFlow(pages).distinctUntilChanged()

    override fun observeArticleAction(): Flow<Credentials> = SsoFlow(pages).distinctUntilChanged()

    val secondaryCard: Flow<Credentials?> = SsoFallbackFlow(pages).distinctUntilChanged()

    override fun observeArticleState(): Flow<StaticTracking?> =
        ConfigNavigationFlow(pages).distinctUntilChanged()

    override fun observeArticleMeta(): Flow<Settings> = ConfigItemFlow(pages, this).distinctUntilChanged()

    override fun observeArticleLoadState(): Flow<Stores> =
        ConfigUnitFlow(pages).distinctUntilChanged()

    override fun observeArticleResult(): Flow<OneInclusiveState<AppMetadata>> =
        collectionStateFlow.mapLatest(AppMetadataCollector(this)::appMetadata).distinctUntilChanged()

    override fun refreshArticles() { refreshState.setRefreshing(true) }

}
