package articledetail

import ads2.Ad
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.analytics.NavbarClickedEvent
import ae.clickDocType
import app.article.ArticleRecommendation
import app.article.Body
import articledetail.ArticleItem
import articledetail.ArticleItem as ArticleUiItem
import app.article.Footer
import app.article.Header
import app.article.ImageGallery
import app.article.Lead
import app.article.Paragraph
import app.article.PromotionBox
import app.article.PublicationDateTime
import app.model.TextBlock.Subheading as RecommendationHeading
import app.article.Summary
import app.article.TagList
import app.article.Taboola
import app.auth.LoginController
import app.consent.Embed
import app.consent.TrustedWebEmbed
import app.consent2.ConsentManager
import app.consent3.Environment
import app.flow.GetArticleUseCase
import app.flow.TopicFlowTransform
import app.logging.DeferredAction as EmbedConsentRequest
import app.logging.Logger
import app.login.LoginHandlerViewModel
import app.model.AuthorsBlock
// Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": import app.model.ContentBlock
// Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": import app.model.LoadState
import app.model.Media
import app.model.Section
// Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": import app.model.MediaElement
// Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": import app.model.ReloadableFlow
// Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": import app.model.ResultState
import app.model.TextBlock
// Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": import app.model.TextContent
// Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": import app.model.TextInline
import app.model.successData
import app.article.Byline
import app.model.Content as ContentBlock
import app.model.Maybe
import app.model.OneInclusiveState
import app.model.TextContent
import app.model.TextInline
import author.repository.AuthorRepository as SavedArticlesModule
import kotlinx.coroutines.flow.map
import offer.OfferPageContent
import news.banner.BannerImage as PromoBlock
import app.review.ReviewProvider
import app.settings.prefs.PreferenceSource
import app.settings.prefs.SettingsStore
import app.ui.extensions.SharingStarts
import app.ui.extensions.isLastIndex
import app.ui.extensions.stateInScope
import app.web.WebViewPool
// Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": import app.widget.WebWidget
// Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": import identity.ClientIdProvider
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
import login.event.LoginInfoState
import navigation.NavigationModule
// Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": import navigation.destination.PrimaryMenuDestination
// Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": import navigation.destination.SecondaryMenuDestination
import targets.CustomTabTarget as ShareDestination
import news.repository.ArticleRepository
import de.fenvatec.oneapp.news.feed.domain.entity.TeaserList
import news.teaser.model.Teaser
import news.teaser.model.TeaserSize
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
// Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": import saved.SavedArticlesModule
import tracking.RemoteConfigClient
import tracking.TrackingModule
import java.util.Collections
import java.util.Locale

/**
 * Screen state for one article, identified by articleId. The article is loaded once at
 * construction and every list, title and toolbar state below is derived from that one load.
 */
class ArticleDetailViewModel internal constructor(
    internal val articleId: String,
    internal val navigationModule: NavigationModule,
    internal val trackingModule: TrackingModule,
    private val savedArticlesModule: SavedArticlesModule,
    internal val consentModule: ConsentManager,
    private val configModule: ArticleRepository,
    private val loginModule: AuthSession,
    internal val webViewStore: WebViewPool,
    internal val settingModule: SettingsStore,
    themeProvider: PreferenceSource,
    bannerAdModule: LoginController,
    getArticleUseCase: GetArticleUseCase,
    remoteConfigClient: RemoteConfigClient?,
    environment: Environment,
    internal val reviewProvider: ReviewProvider
) : LoginHandlerViewModel(), Logger {

    /**
     * The banner session lives in viewModelScope and ends with this view model. Every rebuilt item
     * list hands it the ads it contains.
     */
    internal val bannerAd = bannerAdModule.newSession(viewModelScope)

    // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": private val agofService = lazy(
        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": LazyThreadSafetyMode.SYNCHRONIZED,
        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": ServiceResolver(GlobalContext.get().scopeRegistry.rootScope, named("agof"))
    // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": )

    private val articleLoader = run {
        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": val clientId = (remoteConfigClient as? ClientIdProvider)?.clientId()
        val articleSource = getArticleUseCase.articleRepository.loadRecord(articleId)
        // The record source is kept next to the transformed flow because clearCacheAndReload calls
        // setRefreshing on it. The flow alone cannot trigger a reload.
        articleSource to TopicFlowTransform(getArticleUseCase, articleId)(articleSource.state)
    }

    /**
     * Starts with two Nothing values and false, so the error, refresh and readiness flows derived
     * from it have a state before the first load emits.
     */
    private val articleState = articleLoader.second.stateInScope(
        viewModelScope,
        OneInclusiveState(Maybe.Nothing, Maybe.Nothing, false)
    )

    /**
     * Collected eagerly with a replay of one, so the latest article is kept for late subscribers.
     * first() in the toolbar handlers suspends until a loaded article has been emitted.
     */
    val articleData = articleState.successData()
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Owned by this view model: every owner added here has its view model store cleared in
     * onCleared.
     */
    internal val childOwners = mutableListOf<ViewModelStoreOwner>()

    /**
     * An equal title re-emitted with a reloaded article is dropped. The replay of one hands the
     * last title to a new subscriber.
     */
    val title = TextStateFlow(articleData)
        .distinctUntilChanged { old, new -> old == new }
        .shareIn(viewModelScope, SharingStarts.whileSubscribedFor(0L), 1)

    /**
     * Null until ErrorStateFlow emits.
     */
    val errorState = ErrorStateFlow(articleState)
        .stateIn(viewModelScope, SharingStarts.whileSubscribed(), null)

    val isRefreshing = FlagStateFlow(articleState)

    val isContentReady = BoolStateFlow(articleData)

    /**
     * All three toolbar actions stay disabled until an article maps to a state. Because
     * ToolbarMenuIconsState is a data class, an equal state emitted again does not reach
     * collectors.
     */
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

    /**
     * The vendors the user has revealed. This flow is an input of articleItems, so adding a vendor
     * rebuilds the whole list. clearCacheAndReload resets it to empty.
     */
    val revealedEmbeds = MutableStateFlow(emptySet<app.consent.Vendor>())

    /** The article's tracking, reported as a content view each time the screen appears (once, however often the article's data is re-emitted: recommendations, bookmark, consent). */
    val counterState = articleData.map { it.article.tracking }.distinctUntilChanged()

    /** The login's redirect requests: the screen then listens for the login page's redirect url. */
    val urlRequestFlow get() = redirectEventsFlow

    /** Hands the login page's redirect url to the login handling. */
    suspend fun handleRedirectCoroutine(url: String) =
        onRedirectUrl(url, loginModule::restoreSession, loginModule::refreshSubscriptions)

    // Builds the screen items from the article, the revealed embeds, the theme and the login state
    val articleItems = // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": FilteredListFlow(
        combine(
            articleData,
            revealedEmbeds,
            themeProvider.observe(),
            loginModule.subscriptionState.map { it is LoginInfoState.Subscribed }
        ) { data, revealed, isDarkTheme, isLoggedIn ->
            val blocks = data.article.content.filterTo(ArrayList<ContentBlock>()) { block ->
                block is Header || // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": block is WebWidget ||
                block is Body || block is OfferPageContent ||
                    block is Footer || block is ArticleRecommendation || block is TagList || block is Taboola || block is PromotionBox
            }
            // The last footer and the last promotion box trade places
            val footerIndex = blocks.indexOfLast { it is Footer }
            // indexOfLast means that with several footers or promotion boxes, only the last of
            // each moves.
            val promotionIndex = blocks.indexOfLast { it is PromotionBox }
            // When either block is missing, the order stays as it is. A swap with index -1 would
            // throw.
            if (footerIndex != -1 && promotionIndex != -1) {
                // blocks was collected into an ArrayList so it can be swapped in place. For
                // example, [Body, Footer, PromotionBox] becomes [Body, PromotionBox, Footer], and
                // the items below follow that order.
                Collections.swap(blocks, footerIndex, promotionIndex)
            }
            // Each block becomes zero or more items. A block type not matched below adds nothing.
            blocks.flatMap { block ->
                when (block) {
                    is Header -> block.content.mapNotNull { item ->
                        when (item) {
                            is TextBlock.Headline -> listOf(ArticleItem.HeaderItem.Headline(item.text))
                            is Summary -> item.list.map {
                                // Every summary entry becomes its own item.
                                ArticleItem.HeaderItem.Summary(
                                    it
                                )
                            }
                            is Lead -> item.paragraphs.map { ArticleUiItem.HeaderItem.Paragraph(it) }
                            is TextBlock.Kicker -> listOf(ArticleItem.HeaderItem.Kicker(item.text))
                            // the summary's bullet points
                            is Section.Header -> listOf(ArticleItem.HeaderItem.BulletPoints(item.content.map { ArticleItem.BulletPoint(ArticleItem.BulletPoint.BulletPointType.HEADER, it) }))
                            is PublicationDateTime -> listOf(ArticleItem.HeaderItem.PublicationDateTime(item.date))
                            is Byline -> listOf(
                                ArticleItem.HeaderItem.Author(
                                    item.structuredText ?: TextContent(listOf(TextInline(item.plainText, emptyList())))
                                )
                            )
                            is Media -> (item as? Media.LeadImage)?.let {
                                // Media other than a lead image gives null, which mapNotNull
                                // drops.
                                listOf(ArticleItem.HeaderItem.LeadImage(it))
                            }
                            else -> emptyList()
                        }
                    }.flatten()

                    // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": is WebWidget -> {
                        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": val widgetItem = ArticleUiItem.Widget(block, articleId)
                        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": val widget = widgetItem.widget
                        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": val key = widget.webViewKey
                        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": val params = arrayOf<Any?>(widget, WidgetCallback(this@ArticleDetailViewModel))
                        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": // The web view is prepared only once per key
                        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": if (!webViewStore.contains(key)) {
                            // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": webViewStore.create(key, "web.view.article.key", WidgetViewFactory(params))
                        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": }
                        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": listOfNotNull(widgetItem)
                    // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": }

                    is Body -> {
                        // Built from this emission's data and revealed set, so a vendor revealed a
                        // moment ago shows its embed on the next rebuild.
                        val isEmbedVisible = EmbedVisibilityFilter(data, revealed)
                        // These actions are created once per Body block and shared by all its
                        // embeds.
                        val acceptVendor = AcceptVendorAction(this@ArticleDetailViewModel)
                        val openPrivacyPolicy = OpenPrivacyPolicyAction(this@ArticleDetailViewModel)
                        val openPrivacySettings = OpenPrivacySettingsAction(this@ArticleDetailViewModel)
                        val openEmbedLink = OpenEmbedLinkAction(this@ArticleDetailViewModel)
                        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": val hasWidget = blocks.filterIsInstance<WebWidget>().isNotEmpty()
                        val hasWidget = false
                        val bodyBlocks = block.content
                        // The index counts every body entry, including the ones dropped as null.
                        // The paragraph's flag is therefore true only for the last entry of the
                        // full list, and only when hasWidget holds.
                        val bodyItems = bodyBlocks.mapIndexedNotNull { index, item ->
                            when (item) {
                                is Paragraph -> listOf(
                                    ArticleItem.BodyItem.Paragraph(item.content, hasWidget && index == bodyBlocks.lastIndex)
                                )
                                is TextBlock.Subheading -> listOf(ArticleItem.BodyItem.Subheading(item.text))
                                is Media.Image -> listOf(ArticleItem.BodyItem.Image(item))
                                is Section.Body -> listOf(ArticleItem.BodyItem.BulletPoints(item.content.map { ArticleItem.BulletPoint(ArticleItem.BulletPoint.BulletPointType.BODY, it) }))
                                is Embed -> listOf(
                                    if (isEmbedVisible(item)) {
                                        // A visible embed is shown with only the link action.
                                        ArticleItem.BodyItem.EmbedItem(item, openEmbedLink)
                                    } else {
                                        // A hidden embed becomes a placeholder. Its consent
                                        // request carries the accept action, next to the privacy
                                        // policy and privacy settings actions.
                                        ArticleItem.BodyItem.EmbedWithActions(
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
                                            // Authors found in the body are marked with the BODY
                                            // placement.
                                            ArticleUiItem.Author(ArticleUiItem.Author.Placement.BODY, it)
                                        }
                                    )
                                )
                                is ImageGallery -> listOf(ArticleItem.BodyItem.ImageGalleryItem(item))
                                is TrustedWebEmbed -> listOf(ArticleItem.BodyItem.WebTrustedEmbed(item))
                                is PromoBlock -> listOf(ArticleItem.BodyItem.Banner(item))
                                is Teaser -> listOf(
                                    ArticleItem.BodyItem.DividerItem,
                                    ArticleItem.BodyItem.Teaser(item),
                                    ArticleItem.BodyItem.SeparatorItem
                                )
                                is Ad -> listOfNotNull(ArticleUiItem.BodyItem.AdItem(item))
                                else -> null
                            }
                        }.flatten()
                        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": // Visible embeds get their web views prepared once per key
                        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": bodyItems.filterIsInstance<ArticleUiItem.BodyItem.Embed>().forEach { embedItem ->
                            // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": val embed = embedItem.embed
                            // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": val key = embed.webViewKey
                            // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": val params = arrayOf<Any?>(embed.content, EmbedViewConfig(embedItem).create())
                            // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": if (!webViewStore.contains(key)) {
                                // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": webViewStore.create(key, "web.view.article.key", EmbedViewFactory(params))
                            // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": }
                        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": }
                        bodyItems
                    }

                    is TagList -> listOf(ArticleItem.SectionItem.TagList(block.tags))
                    is OfferPageContent -> listOf(ArticleItem.OfferPage(articleId, block))

                    is Footer -> listOfNotNull(
                        block.copyrightNotice?.let { ArticleItem.CopyrightItem.CopyrightText(it) },
                        block.copyrightInformation?.let { ArticleItem.CopyrightItem.CopyrightLinkItem(it) }
                    )

                    is PromotionBox -> {
                        // A new handler is built for each promotion box on every rebuild.
                        val shareLinkHandler = ShareLinkHandler(this@ArticleDetailViewModel)
                        // Label and url are picked as a pair, so a logged-in label never goes with
                        // the logged-out url.
                        val (label, url) = if (isLoggedIn) {
                            block.loggedInLabel to block.loggedInUrl
                        } else {
                            block.label to block.url
                        }
                        // The theme is an input of the combine, so switching themes rebuilds the
                        // promotion with the new isDarkTheme.
                        listOf(
                            ArticleUiItem.Promotion(url, block.title, block.text, label, isDarkTheme, shareLinkHandler)
                        )
                    }

                    is ArticleRecommendation -> {
                        // The article's tracking is attached to every recommended teaser.
                        val tracking = data.article.tracking
                        // Headings are kept, and teaser lists only when they are non-empty. This
                        // filter runs before indexing, so isLastGroup refers to the kept groups.
                        // For example, [Heading, empty TeaserList] leaves the heading as the last
                        // group, with no divider after it.
                        val groups = block.content.filter { group ->
                            group is RecommendationHeading || (group is TeaserList && group.teasers.isNotEmpty())
                        }
                        // Groups are separated by one divider. The last group gets none.
                        val groupItems = groups.flatMapIndexed { index, group ->
                            val isLastGroup = isLastIndex(index, groups)
                            when (group) {
                                is RecommendationHeading -> {
                                    val headingItems: List<ArticleItem.SectionItem> =
                                        listOf(ArticleItem.SectionItem.Header(group.text))
                                    if (!isLastGroup) {
                                        headingItems + ArticleItem.SectionItem.Divider
                                    } else {
                                        headingItems
                                    }
                                }
                                is TeaserList -> {
                                    // Teasers whose size is not in this set are left out of the
                                    // recommendations.
                                    val sizes = setOf(
                                        TeaserSize.Large,
                                        TeaserSize.Medium,
                                        TeaserSize.Small,
                                        TeaserSize.XSmall
                                    )
                                    val teaserItems = group.teasers.filter { it.size in sizes }
                                        .flatMapIndexed { teaserIndex, teaser ->
                                            val isLastTeaser = isLastIndex(teaserIndex, group.teasers)
                                            val items: List<ArticleItem.SectionItem> =
                                                listOf(ArticleItem.SectionItem.Teaser(teaser, tracking))
                                            // Dividers go between teasers, not after the last one.
                                            if (!isLastTeaser) {
                                                items + ArticleItem.SectionItem.Divider
                                            } else {
                                                items
                                            }
                                        }
                                    // A divider after the teaser list separates it from the next
                                    // group.
                                    if (!isLastGroup) {
                                        teaserItems + ArticleItem.SectionItem.Divider
                                    } else {
                                        teaserItems
                                    }
                                }
                                else -> emptyList()
                            }
                        }
                        // The block title comes first and a spacer closes the section. For
                        // example, groups [Heading A, TeaserList(t1, t2)] give Header(title),
                        // Header(A), Divider, Teaser(t1), Divider, Teaser(t2), Spacer.
                        listOf(ArticleItem.SectionItem.Header(block.title)) +
                            (groupItems + listOf(ArticleItem.SectionItem.Spacer))
                    }

                    // the article's Taboola block: the widget under the article, the subscriber's placement for subscribers
                    is Taboola -> listOf(
                        ArticleItem.Taboola(
                            mode = if (isLoggedIn) block.modeSubscriber else block.mode,
                            pageType = block.pageType,
                            pageURL = block.pageURL,
                            placementName = if (isLoggedIn) block.placementNameSubscriber else block.placementName,
                            isDarkMode = isDarkTheme,
                            onItemClicked = TaboolaItemClickHandler(navigationModule, block.pageURL)
                        )
                    )

                    else -> emptyList()
                }
            }
        }
        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": ,this
    // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": )
        .onEach { items ->
        bannerAd.onResults(ArrayList(items.filterIsInstance<ArticleUiItem.BodyItem.AdItem>().map { it.ad }))
    }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Locale.ROOT keeps the upper-casing independent of the device language. For example, "test"
     * becomes "TEST" and then "tESt".
     */
    val environmentLabel = environment.name.uppercase(Locale.ROOT).replace('T', 't')

    /**
     * The click is tracked first, so it is recorded even when nothing can be shared.
     */
    override fun logDebug(title: String) {
        trackingModule.track(NavbarClickedEvent(title))
        // Launched because first() suspends until an article has been loaded.
        viewModelScope.launch {
            val article = ShareFlowMapper(articleData).first()
            // A null from the mapper ends the action without navigating.
            if (article != null) {
                val sharing = article.sharing
                // Without sharing data no share screen is opened.
                if (sharing != null) {
                    navigationModule.navigate(
                        ShareDestination(sharing.webUrl, sharing.subject, sharing.body, article.tracking)
                    )
                }
            }
        }
    }

    /**
     * Only the click is tracked here.
     */
    override fun logInfo(title: String) {
        trackingModule.track(NavbarClickedEvent(title))
        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": navigationModule.open(PrimaryMenuDestination)
    }

    /**
     * Only the click is tracked here.
     */
    override fun logWarning(title: String) {
        trackingModule.track(NavbarClickedEvent(title))
        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": navigationModule.open(SecondaryMenuDestination)
    }

    /**
     * The click is tracked before the bookmark is toggled.
     */
    override fun logError(title: String) {
        trackingModule.track(NavbarClickedEvent(title))
        viewModelScope.launch {
            // Waits for a loaded article. With a null result the bookmark is left unchanged.
            val article = BookmarkFlowMapper(articleData).first()
            if (article != null) {
                val tracking = article.tracking
                // The doc type is derived only when the article has tracking. Otherwise null is
                // passed.
                savedArticlesModule.toggleBookmark(
                    article,
                    if (tracking != null) tracking.clickDocType() else null
                )
            }
        }
    }

    /**
     * Drops all web views, hides every revealed embed again and then asks the source to reload.
     */
    fun clearCacheAndReload() {
        webViewStore.clearAll()
        // After the reset, embeds need consent again and show as placeholders.
        revealedEmbeds.value = emptySet()
        // This acts on the record source kept in articleLoader. The flows above then receive the
        // reloaded article.
        articleLoader.first.setRefreshing(true)
    }

    /**
     * super runs first, then every child's store is cleared, so child view models end together
     * with this one.
     */
    override fun onCleared() {
        super.onCleared()
        childOwners.forEach { it.viewModelStore.clear() }
    }

    /**
     * The toolbar switches for sharing, bookmarking and font size. Equality decides whether a new
     * state is delivered.
     */
    data class ToolbarMenuIconsState(
        val isSharingEnabled: Boolean,
        val isBookmarkingEnabled: Boolean,
        val isChangeFontSizeEnabled: Boolean
    )
}
