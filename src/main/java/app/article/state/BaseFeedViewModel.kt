/*
 * Turns a refreshable content source into feed UI state: an empty-or-error message, a list of feed
 * items and a stream of one-shot events. The item list is rebuilt whenever the feed data,
 * collapsed group ids, expanded clusters, ad status or consent info change. Each rebuild passes
 * its ad items back to the banner ad session. Consent comes from two places, vendor ids from the
 * consent manager's Provided events and vendors accepted inline through embeds, and both are
 * merged before embeds are filtered. User actions are handed to action objects that are launched
 * in viewModelScope and receive this view model.
 */
package app.article.state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.PageSource
import app.analytics.Screen
import app.analytics.SearchClickedEvent
import app.ui.extensions.SharingStarts
import tracking.TrackingModule
import app.auth.LoginController
import app.consent.Embed
import app.consent.Vendor
import app.consent2.ConsentEvent
import app.consent2.ConsentManager
import app.model.ContentContainer
import app.model.ErrorModel
import app.model.Maybe
import app.model.OneInclusiveState
import app.model.Reference
import app.model.StateSource
import app.model.successData
import navigation.NavigationModule
import navigation.SearchClickIntent
import targets.ReferenceToNavigation
import app.source.FavoritesSource
import app.source.RefreshSource
import app.ui.extensions.stateInScope
import app.web.WebViewPool
import app.consent.TORR.StZ.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import news.feed.ui.ClusterType
import news.feed.ui.FeedItem
import news.repository.ArticleRepository
import java.util.UUID

abstract class BaseFeedViewModel<T : ContentContainer>(
    getCollapsedGroups: FavoritesSource,
    internal val setGroupCollapsed: RefreshSource,
    internal val trackingModule: TrackingModule,
    internal val consentModule: ConsentManager,
    internal val configModule: ArticleRepository,
    bannerAdModule: LoginController,
    internal val refreshableFeed: StateSource<T>,
    internal val navigationModule: NavigationModule,
    internal val webViewStore: WebViewPool,
) : ViewModel() {

    abstract fun getLayout(): Screen

    data class MyConsentInfo(val vendors: Set<Vendor>, val vendorIds: Set<String>)

    internal val bannerAds = bannerAdModule.newSession(viewModelScope)

    /**
     * Any event other than Provided, or a Provided event without vendor info, maps to an empty
     * set. Embeds that need consent then stay hidden unless their vendor was accepted inline.
     */
    private val consentVendorIds = consentModule.events
        .map { (it as? ConsentEvent.Provided)?.information?.vendors?.acceptedVendorIds ?: emptySet() }
        .stateIn(viewModelScope, SharingStarts.whileSubscribed(), emptySet())

    /**
     * This set only grows, through acceptVendor. It holds vendors accepted inside this view model,
     * kept apart from the consent manager's id set.
     */
    private val consentVendors = MutableStateFlow<Set<Vendor>>(emptySet())

    /**
     * Both inputs start as empty sets, so the first MyConsentInfo is empty on both sides and
     * embeds that need consent begin hidden.
     */
    private val consentInfo = combine(
        consentVendorIds,
        consentVendors
    ) { vendorIds, vendors -> MyConsentInfo(vendors, vendorIds) }

    private val newsListBuilder = FeedItemBuilder
    val feedState = refreshableFeed.state.stateInScope(viewModelScope, OneInclusiveState(Maybe.Nothing, Maybe.Nothing, false))

    val contentState: StateFlow<ErrorModel?> = feedState
        .map { data ->
            val content = data.data.getOrNull()?.content

            when {
                // Loaded but empty content yields the empty-content model even when an error is
                // also present. Otherwise any error is converted, and null means there is no
                // message to show.
                content?.isEmpty() == true -> ErrorModel(
                    R.string.shared_ui_content_empty_title,
                    R.string.shared_ui_content_empty_text
                )
                else -> data.getError()?.let { ErrorModel.ErrorModelFactory.fromThrowable(it) }
            }
        }.stateIn(viewModelScope, SharingStarts.whileSubscribed(), null)

    val feedRefresher = BooleanFlow(feedState)

    private val collapsedGroupIds = getCollapsedGroups().stateInScope(viewModelScope, emptySet())
    internal val expandedClusters = MutableStateFlow<Set<String>>(emptySet())

    /**
     * combine emits nothing until all five inputs have emitted. Missing success data gives an
     * empty list. Eager sharing with a replay of 1 keeps the latest list for collectors that
     * arrive late.
     */
    val newsListItems: SharedFlow<List<FeedItem>> = combine(
        feedState.successData(),
        collapsedGroupIds,
        expandedClusters,
        bannerAds.adStatusFlow,
        consentInfo,
    ) { feedContainer, newCollapsedGroups, newExpandedClusters, adStatus, privacyInfo ->
        feedContainer?.let {
            // A new random parent id is made on every rebuild, so unchanged content still gets a
            // different parentId whenever any input changes.
            val ptr = UUID.randomUUID().toString()
            newsListBuilder.buildItems(
                list = feedContainer.content,
                topicIds = newCollapsedGroups,
                collapsedGroups = newExpandedClusters,
                parentId = ptr,
                flagged = true,
                loginStates = adStatus,
                clusterType = ClusterType.None,
                embedVisibilityFilter = { embed ->
                    if (embed.needsConsent) {
                        // An embed is shown if the consent manager accepted its vendor id or the
                        // vendor was accepted inline. For example, with vendorIds {"a"}, an embed
                        // whose vendor id is "a" is shown.
                        embed.vendor.id in privacyInfo.vendorIds || embed.vendor in privacyInfo.vendors
                    } else {
                        true
                    }
                },
                vendorAcceptHandler = ::acceptVendor,
                privacyPolicyOpener = ::openPrivacyPolicy,
                privacySettingsOpener = ::openPrivacySettings,
                embedLinkOpener = ::openEmbedLink,
            )
        }.orEmpty()
    }.onEach { items ->
        bannerAds.onResults(ArrayList(items.filterIsInstance<FeedItem.AdItem>().map(FeedItem.AdItem::ad)))
    }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Comparing by identity drops only re-emissions of the same instance, so an equal but newly
     * created object still passes through.
     */
    val adInfo = ItemFlow(feedState.successData())
        .distinctUntilChanged { old, new -> old === new }
        .shareIn(viewModelScope, SharingStarts.whileSubscribedFor(0L), 1)

    // Events handling
    internal val mutableEvents = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = mutableEvents

    // Asks the feed to scroll back to the top.
    fun onReselected() {
        viewModelScope.launch { ReselectedAction(this@BaseFeedViewModel)() }
    }

    fun onHeaderToggleClicked(item: FeedItem.HeaderItem) {
        viewModelScope.launch { HeaderToggleAction(this@BaseFeedViewModel, item)() }
    }

    fun onSearchClicked(pageType: PageSource) {
        // Navigation is started before the search click is tracked.
        navigationModule.navigate(SearchClickIntent)
        trackingModule.track(SearchClickedEvent(pageType))
    }

    private fun acceptVendor(embedData: Embed) {
        // Adding the vendor before the action is launched makes consentInfo re-emit at once, so
        // the accepted embed shows without waiting for AcceptVendorAction.
        consentVendors.value += embedData.vendor
        viewModelScope.launch {
            AcceptVendorAction(
                this@BaseFeedViewModel,
                embedData
            )()
        }
    }

    private fun openPrivacyPolicy(url: String) =
        viewModelScope.launch {
            PrivacyPolicyAction(
                this@BaseFeedViewModel,
                url
            )()
        }

    private fun openPrivacySettings() =
        viewModelScope.launch {
            PrivacySettingsAction(this@BaseFeedViewModel)()
        }

    private fun openEmbedLink(url: String) {
        // Links opened from embeds are always marked as untrusted web references before
        // navigation.
        val reference = Reference.WebReference(url, isTrusted = false)
        navigationModule.navigate(ReferenceToNavigation.of(reference))
    }
}
