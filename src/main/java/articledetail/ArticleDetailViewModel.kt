package articledetail

import ads2.Ad
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.analytics.NavbarClickedEvent
import articledetail.ArticleAdLoader
import app.article.ArticleRecommendation
import app.article.Body
import app.article.Footer
import app.article.Header
import app.article.ImageGallery
import app.article.Lead
import app.article.Paragraph
import app.article.PromotionBox
import app.article.PublicationDateTime
import app.article.RecommendationHeading
import app.article.Summary
import app.auth.LoginController
import app.consent.Embed
import app.consent.TrustedWebEmbed
import app.consent2.ConsentManager
import app.consent3.Environment
import app.flow.GetArticleUseCase
import app.flow.TopicFlowTransform
import app.logging.EmbedConsentRequest
import app.logging.Logger
import app.login.LoginHandlerViewModel
import app.model.AuthorsBlock
import app.model.ContentBlock
import app.model.LoadState
import app.model.Media
import app.model.MediaElement
import app.model.ReloadableFlow
import app.model.ResultState
import app.model.TextBlock
import app.model.TextContent
import app.model.TextInline
import app.model.successData
import app.promo.PromoBlock
import app.review.ReviewProvider
import app.settings.prefs.PreferenceSource
import app.settings.prefs.SettingsStore
import app.ui.extensions.SharingStarts
import app.ui.extensions.isLastIndex
import app.ui.extensions.stateInScope
import app.web.WebViewPool
import app.widget.WebWidget
import identity.ClientIdProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import login.subscription.AuthSession
import login.subscription.subscriptionState
import navigation.NavigationModule
import navigation.destination.PrimaryMenuDestination
import navigation.destination.SecondaryMenuDestination
import navigation.destination.ShareDestination
import news.repository.ArticleRepository
import news.teaser.list.TeaserList
import news.teaser.model.Teaser
import news.teaser.model.TeaserSize
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import saved.SavedArticlesModule
import tracking.RemoteConfigClient
import tracking.TrackingModule
import java.util.Collections
import java.util.Locale

class ArticleDetailViewModel(
    private val articleId: String,
    private val navigationModule: NavigationModule,
    private val trackingModule: TrackingModule,
    private val savedArticlesModule: SavedArticlesModule,
    private val consentModule: ConsentManager,
    private val configModule: ArticleRepository,
    private val loginModule: AuthSession,
    private val webViewStore: WebViewPool,
    private val settingModule: SettingsStore,
    themeProvider: PreferenceSource,
    bannerAdModule: LoginController,
    getArticleUseCase: GetArticleUseCase,
    remoteConfigClient: RemoteConfigClient?,
    environment: Environment,
    private val reviewProvider: ReviewProvider
) : LoginHandlerViewModel(), Logger {

    private val bannerAd = bannerAdModule.newSession(viewModelScope)

    private val agofService = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        ServiceResolver(GlobalContext.get().scopeRegistry.rootScope, named("agof"))
    )

    private val articleLoader = run {
        val clientId = (remoteConfigClient as? ClientIdProvider)?.clientId()
        val articleSource = getArticleUseCase.repository.observe(articleId)
        ReloadableFlow(articleSource, TopicFlowTransform(getArticleUseCase, clientId))
    }

    private val articleState = articleLoader.flow.stateInScope(
        viewModelScope,
        ResultState(LoadState.Loading, LoadState.Loading, false)
    )

    val articleData = articleState.successData()
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    private val childOwners = mutableListOf<ViewModelStoreOwner>()

    val title = TextStateFlow(articleData)
        .distinctUntilChanged { old, new -> old == new }
        .shareIn(viewModelScope, SharingStarts.whileSubscribedFor(0L), 1)

    val errorState = ErrorStateFlow(articleState)
        .stateIn(viewModelScope, SharingStarts.whileSubscribed(), null)

    val isRefreshing = FlagStateFlow(articleState)

    val isContentReady = BoolStateFlow(articleData)

    val toolbarMenuIconsState = StateToUiFlow(articleData)
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ToolbarMenuIconsState(
                isSharingEnabled = false,
                isBookmarkingEnabled = false,
                isChangeFontSizeEnabled = false
            )
        )

    val revealedEmbeds = MutableStateFlow(emptySet<String>())

    // Builds the screen items from the article, the revealed embeds, the theme and the login state
    val articleItems = FilteredListFlow(
        combine(
            articleData,
            revealedEmbeds,
            themeProvider.observe(),
            ResultToBooleanFlow(loginModule.subscriptionState())
        ) { data, revealed, isDarkTheme, isLoggedIn ->
            val blocks = data.article.blocks.filterTo(ArrayList<ContentBlock>()) { block ->
                block is Header || block is WebWidget || block is Body ||
                    block is Footer || block is ArticleRecommendation || block is PromotionBox
            }
            // The last footer and the last promotion box trade places
            val footerIndex = blocks.indexOfLast { it is Footer }
            val promotionIndex = blocks.indexOfLast { it is PromotionBox }
            if (footerIndex != -1 && promotionIndex != -1) {
                Collections.swap(blocks, footerIndex, promotionIndex)
            }
            blocks.flatMap { block ->
                when (block) {
                    is Header -> block.items.mapNotNull { item ->
                        when (item) {
                            is TextBlock.Headline -> listOf(ArticleUiItem.HeaderItem.Title(item.text))
                            is Summary -> listOf(
                                ArticleUiItem.HeaderItem.Intro(
                                    item.richText ?: TextContent(listOf(TextInline(item.text, emptyList())))
                                )
                            )
                            is Lead -> item.paragraphs.map { ArticleUiItem.HeaderItem.Paragraph(it) }
                            is TextBlock.Kicker -> listOf(ArticleUiItem.HeaderItem.Kicker(item.text))
                            is PublicationDateTime -> listOf(ArticleUiItem.HeaderItem.Date(item.value))
                            is AuthorsBlock.Header -> listOf(
                                ArticleUiItem.HeaderItem.Authors(
                                    item.authors.map {
                                        ArticleUiItem.Author(ArticleUiItem.Author.Placement.HEADER, it)
                                    }
                                )
                            )
                            is MediaElement -> (item as? Media.Lead)?.let {
                                listOf(ArticleUiItem.HeaderItem.Media(it))
                            }
                            else -> emptyList()
                        }
                    }.flatten()

                    is WebWidget -> {
                        val widgetItem = ArticleUiItem.Widget(block, articleId)
                        val widget = widgetItem.widget
                        val key = widget.webViewKey
                        val params = arrayOf<Any?>(widget, WidgetCallback(this@ArticleDetailViewModel))
                        // The web view is prepared only once per key
                        if (!webViewStore.contains(key)) {
                            webViewStore.create(key, "web.view.article.key", WidgetViewFactory(params))
                        }
                        listOfNotNull(widgetItem)
                    }

                    is Body -> {
                        val isEmbedVisible = EmbedVisibilityFilter(data, revealed)
                        val acceptVendor = AcceptVendorAction(this@ArticleDetailViewModel)
                        val openPrivacyPolicy = OpenPrivacyPolicyAction(this@ArticleDetailViewModel)
                        val openPrivacySettings = OpenPrivacySettingsAction(this@ArticleDetailViewModel)
                        val openEmbedLink = OpenEmbedLinkAction(this@ArticleDetailViewModel)
                        val hasWidget = blocks.filterIsInstance<WebWidget>().isNotEmpty()
                        val bodyBlocks = block.blocks
                        val bodyItems = bodyBlocks.mapIndexedNotNull { index, item ->
                            when (item) {
                                is Paragraph -> listOf(
                                    ArticleUiItem.BodyItem.Text(item.text, hasWidget && index == bodyBlocks.lastIndex)
                                )
                                is TextBlock.Quote -> listOf(ArticleUiItem.BodyItem.Quote(item.text))
                                is Media.Inline -> listOf(ArticleUiItem.BodyItem.Media(item))
                                is Embed -> listOf(
                                    if (isEmbedVisible(item)) {
                                        ArticleUiItem.BodyItem.Embed(item, openEmbedLink)
                                    } else {
                                        ArticleUiItem.BodyItem.BlockedEmbed(
                                            item,
                                            EmbedConsentRequest(item, acceptVendor),
                                            openPrivacyPolicy,
                                            openPrivacySettings
                                        )
                                    }
                                )
                                is AuthorsBlock.Body -> listOf(
                                    ArticleUiItem.BodyItem.Authors(
                                        item.authors.map {
                                            ArticleUiItem.Author(ArticleUiItem.Author.Placement.BODY, it)
                                        }
                                    )
                                )
                                is ImageGallery -> listOf(ArticleUiItem.BodyItem.Gallery(item))
                                is TrustedWebEmbed -> listOf(ArticleUiItem.BodyItem.TrustedEmbed(item))
                                is PromoBlock -> listOf(ArticleUiItem.BodyItem.Promo(item))
                                is Teaser -> listOf(
                                    ArticleUiItem.BodyItem.TeaserStart,
                                    ArticleUiItem.BodyItem.Teaser(item),
                                    ArticleUiItem.BodyItem.TeaserEnd
                                )
                                is Ad -> listOfNotNull(ArticleUiItem.BodyItem.Ad(item))
                                else -> null
                            }
                        }.flatten()
                        // Visible embeds get their web views prepared once per key
                        bodyItems.filterIsInstance<ArticleUiItem.BodyItem.Embed>().forEach { embedItem ->
                            val embed = embedItem.embed
                            val key = embed.webViewKey
                            val params = arrayOf<Any?>(embed.content, EmbedViewConfig(embedItem).create())
                            if (!webViewStore.contains(key)) {
                                webViewStore.create(key, "web.view.article.key", EmbedViewFactory(params))
                            }
                        }
                        bodyItems
                    }

                    is Footer -> listOfNotNull(
                        block.copyright?.let { ArticleUiItem.FooterItem.Copyright(it) },
                        block.link?.let { ArticleUiItem.FooterItem.Link(it) }
                    )

                    is PromotionBox -> {
                        val shareLinkHandler = ShareLinkHandler(this@ArticleDetailViewModel)
                        val (label, url) = if (isLoggedIn) {
                            block.loggedInLabel to block.loggedInUrl
                        } else {
                            block.label to block.url
                        }
                        listOf(
                            ArticleUiItem.Promotion(url, block.title, block.text, label, isDarkTheme, shareLinkHandler)
                        )
                    }

                    is ArticleRecommendation -> {
                        val tracking = data.article.tracking
                        val groups = block.groups.filter { group ->
                            group is RecommendationHeading || (group is TeaserList && group.teasers.isNotEmpty())
                        }
                        val groupItems = groups.flatMapIndexed { index, group ->
                            val isLastGroup = isLastIndex(index, groups)
                            when (group) {
                                is RecommendationHeading -> {
                                    val headingItems: List<ArticleUiItem.RecommendationItem> =
                                        listOf(ArticleUiItem.RecommendationItem.Title(group.title))
                                    if (!isLastGroup) {
                                        headingItems + ArticleUiItem.RecommendationItem.Divider
                                    } else {
                                        headingItems
                                    }
                                }
                                is TeaserList -> {
                                    val sizes = setOf(
                                        TeaserSize.Large,
                                        TeaserSize.Medium,
                                        TeaserSize.Small,
                                        TeaserSize.XSmall
                                    )
                                    val teaserItems = group.teasers.filter { it.size in sizes }
                                        .flatMapIndexed { teaserIndex, teaser ->
                                            val isLastTeaser = isLastIndex(teaserIndex, group.teasers)
                                            val items: List<ArticleUiItem.RecommendationItem> =
                                                listOf(ArticleUiItem.RecommendationItem.Teaser(teaser, tracking))
                                            if (!isLastTeaser) {
                                                items + ArticleUiItem.RecommendationItem.Divider
                                            } else {
                                                items
                                            }
                                        }
                                    if (!isLastGroup) {
                                        teaserItems + ArticleUiItem.RecommendationItem.Divider
                                    } else {
                                        teaserItems
                                    }
                                }
                                else -> emptyList()
                            }
                        }
                        listOf(ArticleUiItem.RecommendationItem.Header) +
                            (groupItems + listOf(ArticleUiItem.RecommendationItem.Footer(block.footer)))
                    }

                    else -> emptyList()
                }
            }
        },
        this
    ).onEach { items ->
        bannerAd.showAds(items.filterIsInstance<ArticleUiItem.BodyItem.Ad>().map { it.ad })
    }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    val environmentLabel = environment.name.uppercase(Locale.ROOT).replace('T', 't')

    override fun logDebug(title: String) {
        trackingModule.track(NavbarClickedEvent(title))
        viewModelScope.launch {
            val article = ShareFlowMapper(articleData).first()
            if (article != null) {
                val sharing = article.sharing
                if (sharing != null) {
                    navigationModule.open(
                        ShareDestination(sharing.url, sharing.title, sharing.text, article.tracking)
                    )
                }
            }
        }
    }

    override fun logInfo(title: String) {
        trackingModule.track(NavbarClickedEvent(title))
        navigationModule.open(PrimaryMenuDestination)
    }

    override fun logWarning(title: String) {
        trackingModule.track(NavbarClickedEvent(title))
        navigationModule.open(SecondaryMenuDestination)
    }

    override fun logError(title: String) {
        trackingModule.track(NavbarClickedEvent(title))
        viewModelScope.launch {
            val article = BookmarkFlowMapper(articleData).first()
            if (article != null) {
                val tracking = article.tracking
                savedArticlesModule.toggle(
                    article,
                    if (tracking != null) ArticleAdLoader.tag(tracking) else null
                )
            }
        }
    }

    fun clearCacheAndReload() {
        webViewStore.clearAll()
        revealedEmbeds.value = emptySet()
        articleLoader.reload(true)
    }

    override fun onCleared() {
        super.onCleared()
        childOwners.forEach { it.viewModelStore.clear() }
    }

    data class ToolbarMenuIconsState(
        val isSharingEnabled: Boolean,
        val isBookmarkingEnabled: Boolean,
        val isChangeFontSizeEnabled: Boolean
    )
}
