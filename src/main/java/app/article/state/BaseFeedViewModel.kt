package app.article.state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Screen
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
import app.navigation.NavigationModule
import app.navigation.ReferenceToNavigation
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
    private val setGroupCollapsed: RefreshSource,
    private val trackingModule: TrackingModule,
    private val consentModule: ConsentManager,
    private val configModule: ArticleRepository,
    bannerAdModule: LoginController,
    private val refreshableFeed: StateSource<T>,
    private val navigationModule: NavigationModule,
    private val webViewStore: WebViewPool,
) : ViewModel() {

    abstract val layout: Screen

    data class MyConsentInfo(val vendors: Set<Vendor>, val vendorIds: Set<String>)

    private val banners = bannerAdModule.newSession(viewModelScope)

    private val consentVendorIds = consentModule.events
        .map { (it as? ConsentEvent.Provided)?.information?.vendors?.acceptedVendorIds ?: emptySet() }
        .stateIn(viewModelScope, SharingStarts.WhileSubscribed(), emptySet())

    private val consentVendors = MutableStateFlow<Set<Vendor>>(emptySet())

    private val consentInfo = combine(
        consentVendorIds,
        consentVendors
    ) { vendorIds, vendors -> MyConsentInfo(vendors, vendorIds) }

    private val newsListBuilder = FeedItemBuilder
    val feedState = stateInScope(refreshableFeed.state, viewModelScope, OneInclusiveState(Maybe.Loading, Maybe.Loading, false))

    val contentState: StateFlow<ErrorModel?> = feedState
        .map { data ->
            val content = data.data.getOrNull()?.content

            when {
                content?.isEmpty() == true -> ErrorModel(
                    R.string.shared_ui_content_empty_title,
                    R.string.shared_ui_content_empty_text
                )
                else -> data.error?.let { ErrorModel.fromThrowable(it) }
            }
        }.stateIn(viewModelScope, SharingStarts.WhileSubscribed(), null)

    val feedRefresher = BooleanFlow(feedState)

    private val collapsedGroupIds = stateInScope(getCollapsedGroups(), viewModelScope, emptySet())
    private val expandedClusters = MutableStateFlow<Set<String>>(emptySet())

    val newsListItems: SharedFlow<List<FeedItem>> = combine(
        feedState.successData(),
        collapsedGroupIds,
        expandedClusters,
        banners.adStatusFlow,
        consentInfo,
    ) { feedContainer, newCollapsedGroups, newExpandedClusters, adStatus, privacyInfo ->
        feedContainer?.let {
            val ptr = UUID.randomUUID().toString()
            newsListBuilder.buildItems(
                items = feedContainer.content,
                collapsedGroupIds = newCollapsedGroups,
                expandedClusters = newExpandedClusters,
                pointer = ptr,
                premium = true,
                adInfo = adStatus,
                clusterType = ClusterType.None,
                embedFilter = { embed ->
                    if (embed.needsConsent) {
                        embed.vendor.id in privacyInfo.vendorIds || embed.vendor in privacyInfo.vendors
                    } else {
                        true
                    }
                },
                onAcceptConsent = ::acceptVendor,
                onConsentPrivacyPolicyClicked = ::openPrivacyPolicy,
                onOpenConsentSettings = ::openPrivacySettings,
                onStoryEmbedClicked = ::openEmbedLink,
            )
        }.orEmpty()
    }.onEach { items ->
        banners.onResults(items.filterIsInstance<FeedItem.AdItem>().map(FeedItem.AdItem::ad))
    }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    val adInfo = ItemFlow(feedState.successData())
        .distinctUntilChanged { old, new -> old === new }
        .shareIn(viewModelScope, SharingStarts.WhileSubscribedFor(0L), 1)

    // Events handling
    private val mutableEvents = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = mutableEvents

    private fun acceptVendor(embedData: Embed) {
        consentVendors.value += embedData.vendor
        viewModelScope.launch {
            acceptVendorAction(
                trackingModule,
                consentModule,
                webViewStore,
                embedData
            )
        }
        // Remains of a stripped debug log: message, class name and caller are evaluated but unused.
        embedData.toString()
        BaseFeedViewModel::class.simpleName
        Exception()
            .stackTrace
            .firstOrNull()?.methodName
    }

    private fun openPrivacyPolicy(url: String) =
        viewModelScope.launch {
            privacyPolicyAction(
                url,
                configModule,
                trackingModule,
                navigationModule,
                webViewStore
            )
        }

    private fun openPrivacySettings() =
        viewModelScope.launch {
            privacySettingsAction(consentModule)
        }

    private fun openEmbedLink(url: String) {
        val reference = Reference.WebReference(url)
        navigationModule.launch(ReferenceToNavigation(reference))
    }
}
