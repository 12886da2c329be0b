/*
 * Sets up a Koin application for the Android app: it binds the Android context and fragment
 * factory, gathers dependency modules into two lists, and hands both lists to Koin in one call.
 * Between module additions it fills a shared registry with JSON adapter factories. Each factory is
 * tied to a class, a list of type labels and a list of parent types, and the registry also gets
 * fallbacks for ApiBlock, ApiMediaBlock and the TeaserType enum. Registrations and module
 * construction are interleaved, and Koin's module() runs each wrapped declaration as soon as it is
 * called, so each declaration runs after every registration above it. Settings from CoreConfigs,
 * FeatureConfigs and TeaserConfigs are bundled into one configs object that feeds many
 * declarations, while several of the extra modules read FeatureConfigs directly.
 */
package app.di3

import android.content.Context

import bannerad.BannerAdModuleDefinition as AccountModuleDeclaration
import app.analytics2.AnalyticsModuleDefinition as AnalyticsModuleDeclaration
// Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": import appinfo.AppInfoModuleDeclaration
import app.di4.ApiArticleAdapterFactory
import app.di4.ApiArticleRecommendationAdapterFactory
import app.di4.ApiBodyAdapterFactory
import app.di4.ApiBylineAdapterFactory
import app.di4.ApiBylineAdapterFactoryAlt as ApiBylineJsonAdapterFactory
import app.di4.ApiFooterAdapterFactory
import app.di4.ApiHeaderAdapterFactory
import app.di4.ApiImageGalleryAdapterFactory
import app.di4.ApiImageGalleryImageAdapterFactory
import app.di4.BlockConstructorRef as ApiMediaBlockFallbackAdapterFactory
import app.di4.ApiParagraphAdapterFactory
import app.di4.ApiPublicationDateTimeAdapterFactory
import app.di4.ApiRecommendationPlaceholderAdapterFactory
import app.di4.ApiSummaryAdapterFactory
import app.di4.ApiTaboolaAdapterFactory
import app.di4.ApiTagListAdapterFactory
import app.recommendations.TaboolaModule as AudioPlayerModuleDeclaration
import app.recommendations.PODCAST_PLACEHOLDER_ADAPTER_FACTORY as PodcastPlaceholderAdapterFactory
import author.di.AuthorAdapterFactory
import author.di.AuthorModule as AuthorModuleDeclaration
import author.di.AuthorPageAdapterFactory
import app.di4.NewsModuleDefinition as ArticleModuleDeclaration
import app.di8.ModuleDefinition as CacheModuleDeclaration
// Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": import common.commonModule
import config.ConfigModuleDeclaration
import config.NavigationSectionAdapterFactory
import config.NavigationSectionEntryAdapterFactory
import config.NavigationSubSectionAdapterFactory
import config.NavigationSubSectionEntryAdapterFactory
import config.NavigationTopLevelAdapterFactory
import config.SourcePointAdapterFactory
import config.SourcePointTargetingParamsAdapterFactory
import config.SourcePointVendorAdapterFactory
import config.SourcePointVendorsAdapterFactory
import configdata.configDataModule
import app.consent.di.ConsentModule
import app.inject.ContactInfoModuleDefinition as ContactInfoModuleDeclaration
import contentimpl.ContentModuleDeclaration
import app.di2.ModuleSetup as CoreModuleDeclaration
import ge.EmbedJsonAdapterFactory
import ge.EmbedModule as EmbedModuleDeclaration
import ge.TrustedWebEmbedJsonAdapterFactory
// Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": import extensions.extensionsModule
import app.di6.ApiPageIntroJsonAdapterFactory
import app.di6.BreakingNewsGroupAdapterFactory
import app.di6.DepartmentGroupAdapterFactory
import app.di6.DepartmentPageAdapterFactory
import app.di6.FeedModule as FeedModuleDeclaration
import di.modules.KoinModules
import app.di6.HomepageAdapterFactory
import app.di6.InteractiveTutorialAdapterFactory
import app.di6.LogoTopicClusterAdapterFactory
import app.di6.PaginatedTeasersAdapterFactory
import app.di6.TeaserGroupAdapterFactory
import app.di6.TextLinkListAdapterFactory
import app.di6.TitleTopicClusterAdapterFactory
import app.di6.TopicGroupAdapterFactory
import app.di6.TopicPageAdapterFactory
import app.content2.ContentContainer as ApiFeedGroup
import flavor.CoreConfigs
import flavor.FeatureConfigs
import flavor.FlavorEnvironment
import flavor.TeaserConfigs
// Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": import flavorfeatures.flavorModule
import loginimpl.LoginModuleDeclaration
import app.modules.PurchaseItemAdapterFactory
import app.modules.PurchaseListAdapterFactory
import app.modules.PurchasesAdapterFactory
import app.modules.SubscriptionRequestBodyAdapterFactory
import fallback.FallbackProvider as ApiBlock
import fallback.Fallback as ApiMediaBlock
import kb.MoshiAdapterRegistry
import app.json2.PolymorphicRegistry
import onboardingimpl.OnboardingModuleDeclaration
import migration.impl.MigrationModuleDeclaration
import notificationinbox.di.NotificationInboxModule
import app.di7.ApiOfferPageJsonAdapterFactory as OfferPageAdapterFactory
import app.di7.PayKoinModuleBuilder as PayModuleDeclaration
// Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": import platform.platformModule
import app.di.AppModule as PlaybackModuleDeclaration
// Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": import profileimpl.ProfileModuleDeclaration
import news.di.module.BannerImageModule as RegistryModuleDeclaration
import news.injection.SavedArticlesModule.module as savedArticlesModule
import app.mybrand.di.MyBrandModule
import app.settingsmenu.di.SettingsModule
import di.SearchDiModule as SearchModuleDeclaration
import di.SearchResultAdapterFactory
import app.di.services.ServicesModule as ServicesModuleDeclaration
import app.di5.StringValueFactory as ApiBlockFallbackAdapterFactory
import app.di5.ApiHeadingTextJsonAdapterFactory
import app.di5.ApiImageJsonAdapterFactory
import app.di5.ApiReferenceMailToAdapterFactory
import app.di5.ApiReferenceNativeJsonAdapterFactory
import app.di5.ApiReferenceWebAdapterFactory
import app.di5.ApiTextAdapterFactory
import app.di5.ApiTextBulletPointsAdapterFactory
import app.di5.ApiTextEmphasisAdapterFactory
import app.di5.ApiTextInlineAdapterFactory
import app.di5.ApiTextPhoneAdapterFactory
import app.di5.ApiTextStrongAdapterFactory
import app.di5.uiModule
import app.taboola.TaboolaModule as TaboolaModuleDeclaration
import news.article.type.ArticleType as TeaserType
import app.news.di.LabelsJsonAdapterFactory
import app.news.di.TeaserJsonAdapterFactory
import app.news.di.NewsModule as TeaserModuleDeclaration
import tracker.trackerModule
import app.tracking.modules.TrackingModule as TrackingModuleDeclaration
// Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": import utilities.utilitiesModule

import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiNavigation
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiSourcePoint
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiSourcePointTargetingParams
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiSourcePointVendor
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiSourcePointVendors
import de.fenvatec.oneapp.core.shared.data.model.ApiHeadingText
import de.fenvatec.oneapp.core.shared.data.model.ApiImage
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.core.shared.data.model.ApiText
import de.fenvatec.oneapp.core.shared.data.model.ApiTextBulletPoints
import de.fenvatec.oneapp.core.shared.data.model.ApiTextEmphasis
import de.fenvatec.oneapp.core.shared.data.model.ApiTextInline
import de.fenvatec.oneapp.core.shared.data.model.ApiTextPhone
import de.fenvatec.oneapp.core.shared.data.model.ApiTextStrong
import de.fenvatec.oneapp.media.audioplayer.data.model.ApiPodcastPlaceholder
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiArticle
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiArticleRecommendation
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiBody
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiByline
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiFooter
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiHeader
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiImageGallery
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiImageGalleryImage
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiParagraph
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiPublicationDateTime
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiRecommendationPlaceholder
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiSummary
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiLead
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiLeadJsonAdapter
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiAuthors
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiAuthorsJsonAdapter
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiPromotionBox
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiPromotionBoxJsonAdapter
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiTaboola
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiTagList
import de.fenvatec.oneapp.news.embed.data.model.ApiEmbed
import de.fenvatec.oneapp.news.embed.data.model.ApiTrustedWebEmbed
import de.fenvatec.oneapp.news.feed.data.model.ApiPageIntro
import de.fenvatec.oneapp.news.feed.data.model.ApiPaginatedTeasers
import de.fenvatec.oneapp.news.feed.data.model.ApiTextLinkList
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiBreakingNewsGroup
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiDepartmentGroup
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiDepartmentPage
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiHomepage
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiInteractiveTutorial
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiLogoTopicCluster
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiTeaserGroup
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiTitleTopicCluster
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiTopicGroup
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiTopicPage
import de.fenvatec.oneapp.news.teaser.data.model.ApiLabels
import de.fenvatec.oneapp.news.teaser.data.model.ApiTeaser
import de.fenvatec.oneapp.oneapp.author.impl.data.source.model.ApiAuthor
import de.fenvatec.oneapp.oneapp.author.impl.data.source.model.ApiAuthorPage
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.PurchaseItem
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.PurchaseList
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.Purchases
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.SubscriptionRequestBody
import de.fenvatec.oneapp.oneapp.push.impl.di.PushModuleDi
import de.fenvatec.oneapp.oneapp.search.impl.data.source.model.ApiSearchResult
import de.fenvatec.oneapp.pay.impl.data.model.ApiOfferPage

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.koin.fragmentFactory
import app.di3.RequiredModuleConfigs as ModuleConfigs
import app.di3.AppModule as AppModuleDeclaration
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Implements the function type (KoinApplication) -> Unit, so an instance can be passed wherever a
 * function taking a KoinApplication is expected, and all setup happens when it is invoked. The
 * constructor takes a PolymorphicRegistry but stores it as MoshiAdapterRegistry; that compiles
 * only because PolymorphicRegistry is a MoshiAdapterRegistry. That same instance is filled by
 * invoke and is also handed to the account, registry and app module declarations.
 */
class KoinSetup(private val context: Context, registry: PolymorphicRegistry) : (KoinApplication) -> Unit {
    /**
     * This is the one registry behind every registration below. Each call of invoke adds to it
     * again, because nothing here clears it first.
     */
    private val registry: MoshiAdapterRegistry = registry

    /**
     * Runs in a fixed order: the context and fragment factory first, then the registrations and
     * module collection, then a single application.modules call on the last line. No module
     * collected here reaches Koin before that call.
     */
    override fun invoke(application: KoinApplication) {
        // Koin's androidContext makes this Context resolvable inside module definitions, and it is
        // set before any collected module is passed in.
        application.androidContext(context)
        // Enables Koin's androidx fragment factory support on this KoinApplication, so fragments
        // declared through Koin can be created by it.
        application.fragmentFactory()

        FlavorEnvironment.current
        // The arguments are positional, so their order must match the RequiredModuleConfigs
        // constructor. The object is later read through properties whose names differ from these
        // sources, such as networkConfig and channelId, and it is also passed whole to the app
        // module declaration at the end of the base list.
        val configs = ModuleConfigs(
            CoreConfigs.services,
            CoreConfigs.core,
            FeatureConfigs.cache,
            FeatureConfigs.login,
            FeatureConfigs.consent,
            FeatureConfigs.onboarding,
            FeatureConfigs.search,
            TeaserConfigs.teaser,
            FeatureConfigs.account,
            FeatureConfigs.tracking,
            FeatureConfigs.content,
            FeatureConfigs.push,
        )

        // Type labels are registered right before the module that consumes them is built
        val baseModules = mutableListOf<Module>()

        // Each register call passes the model class, the labels it answers to, the parent types it
        // belongs under, and an adapter factory. Native is the only reference kind given several
        // labels in one call, six including "unknown"; Web and MailTo below get one label each,
        // and all three sit under ApiReference.
        registry.register(
            ApiReference.Native::class.java,
            listOf("topicReference", "articleReference", "authorReference", "departmentReference", "plusPageReference", "unknown"),
            listOf(ApiReference::class),
            ApiReferenceNativeJsonAdapterFactory,
        )
        registry.register(ApiReference.Web::class.java, listOf("webReference"), listOf(ApiReference::class), ApiReferenceWebAdapterFactory)
        registry.register(ApiReference.MailTo::class.java, listOf("mailToReference"), listOf(ApiReference::class), ApiReferenceMailToAdapterFactory)
        // A factory written with parentheses, such as ApiTextAdapterFactory(), is invoked here, so
        // each call passes a new instance. A name without parentheses, such as
        // ApiReferenceWebAdapterFactory, passes the same value every time.
        registry.register(ApiText::class.java, listOf("text"), listOf(ApiBlock::class), ApiTextAdapterFactory())
        registry.register(ApiTextInline::class.java, listOf("inlineText"), listOf(ApiBlock::class), ApiTextInlineAdapterFactory())
        registry.register(ApiTextPhone::class.java, listOf("phone"), listOf(ApiBlock::class), ApiTextPhoneAdapterFactory())
        registry.register(ApiTextEmphasis::class.java, listOf("emphasis"), listOf(ApiBlock::class), ApiTextEmphasisAdapterFactory())
        registry.register(ApiTextStrong::class.java, listOf("strong"), listOf(ApiBlock::class), ApiTextStrongAdapterFactory())
        // Makes one register call per label instead of one call with the whole list. If
        // bulletPointTypes held three labels, ApiTextBulletPoints would be registered three times,
        // each time with a fresh factory instance and a one-element label list. An empty
        // bulletPointTypes registers nothing.
        for (type in ApiTextBulletPoints.bulletPointTypes) {
            registry.register(ApiTextBulletPoints::class.java, listOf(type), listOf(ApiBlock::class), ApiTextBulletPointsAdapterFactory())
        }
        // Uses the same per-label loop for headings, but the factory here is a single value, so
        // every heading label shares the same ApiHeadingTextJsonAdapterFactory.
        for (type in ApiHeadingText.headingTypes) {
            registry.register(ApiHeadingText::class.java, listOf(type), listOf(ApiBlock::class), ApiHeadingTextJsonAdapterFactory)
        }
        // Images follow the heading pattern: one call per entry of imageTypes, all with the shared
        // ApiImageJsonAdapterFactory.
        for (type in ApiImage.imageTypes) {
            registry.register(ApiImage::class.java, listOf(type), listOf(ApiBlock::class), ApiImageJsonAdapterFactory)
        }
        // Registers a fallback factory for the ApiBlock type itself rather than for a label. It
        // comes after the text, heading and image blocks, while many more ApiBlock subtypes are
        // registered further down.
        registry.registerFallback(ApiBlock::class.java, ApiBlockFallbackAdapterFactory)
        // Modules reach Koin at the end in the order they are added to baseModules, and all of
        // baseModules comes ahead of extraModules.
        baseModules.add(uiModule)

        // module(moduleDeclaration = ...) is Koin's DSL builder. The value must be a Module.() ->
        // Unit, which module() runs at once against a new Module; here the core declaration
        // receives networkConfig from configs.
        baseModules.add(module(moduleDeclaration = CoreModuleDeclaration(configs.networkConfig)))

        // Navigation entry and section types are each registered under ApiNavigation with one
        // label, before the config declaration is built.
        registry.register(ApiNavigation.Entry.TopLevel::class.java, listOf("topLevelEntry"), listOf(ApiNavigation::class), NavigationTopLevelAdapterFactory)
        registry.register(ApiNavigation.Section::class.java, listOf("section"), listOf(ApiNavigation::class), NavigationSectionAdapterFactory)
        registry.register(ApiNavigation.Entry.SectionEntry::class.java, listOf("sectionEntry"), listOf(ApiNavigation::class), NavigationSectionEntryAdapterFactory)
        registry.register(ApiNavigation.Entry.SubSection::class.java, listOf("subSection"), listOf(ApiNavigation::class), NavigationSubSectionAdapterFactory)
        registry.register(ApiNavigation.Entry.SubSectionEntry::class.java, listOf("subSectionEntry"), listOf(ApiNavigation::class), NavigationSubSectionEntryAdapterFactory)
        // The SourcePoint classes pass empty label and parent lists, unlike the navigation types
        // above, so they are registered only by class together with their factory.
        registry.register(ApiSourcePointVendor::class.java, emptyList(), emptyList(), SourcePointVendorAdapterFactory)
        registry.register(ApiSourcePoint::class.java, emptyList(), emptyList(), SourcePointAdapterFactory)
        registry.register(ApiSourcePointTargetingParams::class.java, emptyList(), emptyList(), SourcePointTargetingParamsAdapterFactory)
        registry.register(ApiSourcePointVendors::class.java, emptyList(), emptyList(), SourcePointVendorsAdapterFactory)
        // ConfigModuleDeclaration is passed as a value and takes no constructor arguments, unlike
        // most declarations here, which get a slice of configs.
        baseModules.add(module(moduleDeclaration = ConfigModuleDeclaration))

        // configDataModule is already a Module, so it is added directly instead of going through
        // module(), and no registrations precede it.
        baseModules.add(configDataModule)

        // ApiTeaser answers to three labels in one call, all under ApiBlock.
        registry.register(ApiTeaser::class.java, listOf("teaser", "newsTickerTeaser", "highlightedTeaser"), listOf(ApiBlock::class), TeaserJsonAdapterFactory)
        // Unlike register, the enum fallback takes a Kotlin KClass rather than a Java Class,
        // together with the constant to use, TeaserType.UNKNOWN.
        registry.registerEnumFallback(TeaserType::class, TeaserType.UNKNOWN)
        // ApiLabels has no labels or parents, like the SourcePoint classes.
        registry.register(ApiLabels::class.java, emptyList(), emptyList(), LabelsJsonAdapterFactory)
        // The teaser declaration is built only after ApiTeaser, TeaserType and ApiLabels are in
        // the registry, and it receives teaserConfig.
        baseModules.add(module(moduleDeclaration = TeaserModuleDeclaration(configs.teaserConfig)))

        // Group types list a second parent beside ApiBlock. ApiTeaserGroup is placed under
        // ApiFeedGroup, while the topic, department and breaking-news groups each name their own
        // class as that second parent.
        registry.register(ApiTeaserGroup::class.java, listOf("teaserGroup"), listOf(ApiBlock::class, ApiFeedGroup::class), TeaserGroupAdapterFactory)
        registry.register(ApiTopicGroup::class.java, listOf("topicGroup"), listOf(ApiBlock::class, ApiTopicGroup::class), TopicGroupAdapterFactory)
        // ApiInteractiveTutorial is registered under the label "interactiveEditorial" and lists
        // ApiTopicGroup as its second parent, the same pair of parents the topic group uses.
        registry.register(ApiInteractiveTutorial::class.java, listOf("interactiveEditorial"), listOf(ApiBlock::class, ApiTopicGroup::class), InteractiveTutorialAdapterFactory)
        registry.register(ApiDepartmentGroup::class.java, listOf("departmentGroup"), listOf(ApiBlock::class, ApiDepartmentGroup::class), DepartmentGroupAdapterFactory)
        registry.register(ApiBreakingNewsGroup::class.java, listOf("breakingNewsGroup"), listOf(ApiBlock::class, ApiBreakingNewsGroup::class), BreakingNewsGroupAdapterFactory)
        registry.register(ApiTopicPage::class.java, listOf("topicPage"), listOf(ApiBlock::class), TopicPageAdapterFactory)
        registry.register(ApiDepartmentPage::class.java, listOf("departmentPage"), listOf(ApiBlock::class), DepartmentPageAdapterFactory)
        registry.register(ApiHomepage::class.java, listOf("homepage"), listOf(ApiBlock::class), HomepageAdapterFactory)
        // ApiPaginatedTeasers uses the same per-label loop as the text types, over its TYPES list,
        // with one shared PaginatedTeasersAdapterFactory.
        for (type in ApiPaginatedTeasers.TYPES) {
            registry.register(ApiPaginatedTeasers::class.java, listOf(type), listOf(ApiBlock::class), PaginatedTeasersAdapterFactory)
        }
        registry.register(ApiPageIntro::class.java, listOf("pageIntro"), listOf(ApiBlock::class), ApiPageIntroJsonAdapterFactory)
        registry.register(ApiTextLinkList::class.java, listOf("textLinkList"), listOf(ApiBlock::class), TextLinkListAdapterFactory)
        registry.register(ApiLogoTopicCluster::class.java, listOf("logoTopicCluster"), listOf(ApiBlock::class), LogoTopicClusterAdapterFactory)
        registry.register(ApiTitleTopicCluster::class.java, listOf("titleTopicCluster"), listOf(ApiBlock::class), TitleTopicClusterAdapterFactory)
        // The feed declaration runs after every feed block registration above. KoinModules.module
        // on the next line is a ready Module and is added as is.
        baseModules.add(module(moduleDeclaration = FeedModuleDeclaration))
        baseModules.add(KoinModules.module)

        // Article blocks all sit under ApiBlock, and each uses a single label that matches its
        // role in the article.
        registry.register(ApiArticle::class.java, listOf("article"), listOf(ApiBlock::class), ApiArticleAdapterFactory)
        registry.register(ApiBody::class.java, listOf("body"), listOf(ApiBlock::class), ApiBodyAdapterFactory)
        registry.register(ApiTaboola::class.java, listOf("taboola"), listOf(ApiBlock::class), ApiTaboolaAdapterFactory)
        registry.register(ApiFooter::class.java, listOf("footer"), listOf(ApiBlock::class), ApiFooterAdapterFactory)
        registry.register(ApiParagraph::class.java, listOf("paragraph"), listOf(ApiBlock::class), ApiParagraphAdapterFactory)
        // ApiHeader is one of two article blocks also listed under ApiMediaBlock; the other is
        // ApiImageGallery. Both are registered before the ApiMediaBlock fallback.
        registry.register(ApiHeader::class.java, listOf("header"), listOf(ApiBlock::class, ApiMediaBlock::class), ApiHeaderAdapterFactory)
        registry.register(ApiByline::class.java, listOf("byline"), listOf(ApiBlock::class), ApiBylineAdapterFactory)
        registry.register(ApiSummary::class.java, listOf("summary"), listOf(ApiBlock::class), ApiSummaryAdapterFactory)
        // For ApiLead, ApiAuthors and ApiPromotionBox, the adapter's constructor is passed as a
        // function reference instead of a factory value, so register must accept a parameter type
        // that this constructor reference fits.
        registry.register(ApiLead::class.java, listOf("lead"), listOf(ApiBlock::class), ::ApiLeadJsonAdapter)
        registry.register(ApiAuthors::class.java, listOf("authors"), listOf(ApiBlock::class), ::ApiAuthorsJsonAdapter)
        registry.register(ApiPromotionBox::class.java, listOf("promotionBox"), listOf(ApiBlock::class), ::ApiPromotionBoxJsonAdapter)
        registry.register(ApiPublicationDateTime::class.java, listOf("publicationDateTime"), listOf(ApiBlock::class), ApiPublicationDateTimeAdapterFactory)
        // ApiImageGallery is the second ApiMediaBlock member. Its images are registered separately
        // as ApiImageGalleryImage, under ApiBlock only.
        registry.register(ApiImageGallery::class.java, listOf("imageGallery"), listOf(ApiBlock::class, ApiMediaBlock::class), ApiImageGalleryAdapterFactory)
        registry.register(ApiImageGalleryImage::class.java, listOf("imageGalleryImage"), listOf(ApiBlock::class), ApiImageGalleryImageAdapterFactory)
        registry.register(ApiTagList::class.java, listOf("tagList"), listOf(ApiBlock::class), ApiTagListAdapterFactory)
        registry.register(ApiArticleRecommendation::class.java, listOf("articleRecommendation"), listOf(ApiBlock::class), ApiArticleRecommendationAdapterFactory)
        registry.register(ApiRecommendationPlaceholder::class.java, listOf("recommendationPlaceholder"), listOf(ApiBlock::class), ApiRecommendationPlaceholderAdapterFactory)
        registry.register(ApiByline::class.java, emptyList(), emptyList(), ApiBylineJsonAdapterFactory)
        // The ApiMediaBlock fallback is registered after both media blocks, just as the ApiBlock
        // fallback follows its first group of blocks.
        registry.registerFallback(ApiMediaBlock::class.java, ApiMediaBlockFallbackAdapterFactory)
        // The article declaration runs only once all article blocks and the media fallback are in
        // the registry.
        baseModules.add(module(moduleDeclaration = ArticleModuleDeclaration))

        // savedArticlesModule and SettingsModule.settingsModule are ready Modules. MyBrandModule
        // between them is a declaration built with mybrandConfig.
        baseModules.add(savedArticlesModule)
        baseModules.add(module(moduleDeclaration = MyBrandModule(configs.mybrandConfig)))
        baseModules.add(SettingsModule.settingsModule)

        // Both embed types are registered under ApiBlock before the embed declaration is built.
        registry.register(ApiEmbed::class.java, listOf("embed"), listOf(ApiBlock::class), EmbedJsonAdapterFactory)
        registry.register(ApiTrustedWebEmbed::class.java, listOf("trustedWebEmbed"), listOf(ApiBlock::class), TrustedWebEmbedJsonAdapterFactory)
        baseModules.add(module(moduleDeclaration = EmbedModuleDeclaration))

        // The cache and services declarations receive baseappConfig and navigationConfig, and no
        // registrations precede them.
        baseModules.add(module(moduleDeclaration = CacheModuleDeclaration(configs.baseappConfig)))
        baseModules.add(module(moduleDeclaration = ServicesModuleDeclaration(configs.navigationConfig)))
        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": baseModules.add(commonModule)
        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": baseModules.add(utilitiesModule)
        baseModules.add(module(moduleDeclaration = TrackingModuleDeclaration(configs.trackingConfig)))
        // trackerModule is a ready Module, added right after the tracking declaration that is
        // built from trackingConfig.
        baseModules.add(trackerModule)

        // The purchase and subscription-request classes have empty label and parent lists, and
        // they are registered before the login declaration that takes loginConfig.
        registry.register(SubscriptionRequestBody::class.java, emptyList(), emptyList(), SubscriptionRequestBodyAdapterFactory)
        registry.register(PurchaseList::class.java, emptyList(), emptyList(), PurchaseListAdapterFactory)
        registry.register(PurchaseItem::class.java, emptyList(), emptyList(), PurchaseItemAdapterFactory)
        registry.register(Purchases::class.java, emptyList(), emptyList(), PurchasesAdapterFactory)
        baseModules.add(module(moduleDeclaration = LoginModuleDeclaration(configs.loginConfig)))

        // The content declaration receives contentMenuConfig from configs.
        baseModules.add(module(moduleDeclaration = ContentModuleDeclaration(configs.contentMenuConfig)))
        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": baseModules.add(extensionsModule)
        baseModules.add(PushModuleDi.init(configs.channelId))
        // NotificationInboxModule.instance is the declaration value handed to module().
        baseModules.add(module(moduleDeclaration = NotificationInboxModule.instance))
        baseModules.add(ConsentModule.consentModule)
        // The account and registry declarations receive the registry itself. They therefore hold
        // the same instance that invoke keeps filling after they are built, so later registrations
        // such as the podcast placeholder land in it too.
        baseModules.add(module(moduleDeclaration = AccountModuleDeclaration(registry, configs.adConfig)))
        baseModules.add(module(moduleDeclaration = RegistryModuleDeclaration(registry)))
        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": baseModules.add(platformModule)

        registry.register(ApiPodcastPlaceholder::class.java, listOf("podcastPlaceholder"), listOf(ApiBlock::class), PodcastPlaceholderAdapterFactory)
        // The podcast placeholder is registered just before this, so it is already in the registry
        // when this declaration runs; the declaration takes no config.
        baseModules.add(module(moduleDeclaration = AudioPlayerModuleDeclaration))

        // PlaybackModuleDeclaration is already a Module and is added without module().
        baseModules.add(PlaybackModuleDeclaration)
        // Onboarding receives onBoardingConfig, and the migration declaration follows it in the
        // list.
        baseModules.add(module(moduleDeclaration = OnboardingModuleDeclaration(configs.onBoardingConfig)))
        // The migration from the old app, whose progress the start waits for
        baseModules.add(module(moduleDeclaration = MigrationModuleDeclaration))

        // Search results are registered under ApiBlock before the search declaration that receives
        // searchConfig.
        registry.register(ApiSearchResult::class.java, listOf("searchResult"), listOf(ApiBlock::class), SearchResultAdapterFactory)
        baseModules.add(module(moduleDeclaration = SearchModuleDeclaration(configs.searchConfig)))

        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": baseModules.add(module(moduleDeclaration = AppInfoModuleDeclaration))
        baseModules.add(module(moduleDeclaration = AppModuleDeclaration(registry, configs)))

        FlavorEnvironment.current
        // This second list holds modules whose settings come from FeatureConfigs or from no config
        // at all, rather than from configs. It is appended after baseModules at the end.
        val extraModules = mutableListOf<Module>()
        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": extraModules.add(module(moduleDeclaration = ProfileModuleDeclaration(FeatureConfigs.Additional.profile)))

        val payConfig = FeatureConfigs.pay
        // The offer page is registered before the pay declaration that receives payConfig.
        registry.register(ApiOfferPage::class.java, listOf("offerPage"), listOf(ApiBlock::class), OfferPageAdapterFactory)
        extraModules.add(module(moduleDeclaration = PayModuleDeclaration(payConfig)))

        // Analytics and contact read their settings from FeatureConfigs.Additional rather than
        // from the configs bundle.
        extraModules.add(module(moduleDeclaration = AnalyticsModuleDeclaration(FeatureConfigs.Additional.analytics)))
        extraModules.add(module(moduleDeclaration = ContactInfoModuleDeclaration(FeatureConfigs.Additional.contact)))
        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": extraModules.add(flavorModule)
        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": extraModules.add(platformModule)
        extraModules.add(module(moduleDeclaration = TaboolaModuleDeclaration()))

        // The author page and the author are registered under ApiBlock last, so every registration
        // is done before the single modules call below.
        registry.register(ApiAuthorPage::class.java, listOf("authorPage"), listOf(ApiBlock::class), AuthorPageAdapterFactory)
        registry.register(ApiAuthor::class.java, listOf("author"), listOf(ApiBlock::class), AuthorAdapterFactory)
        // The author declaration takes no config and is the last module added.
        extraModules.add(module(moduleDeclaration = AuthorModuleDeclaration))

        // The + operator builds a new list with baseModules first and extraModules after. With the
        // adds above, that is 29 base modules and 5 extra ones, 34 in all, ending with the author
        // module. This is the only point where the collected modules reach Koin, so a module added
        // to either list after this line would not be loaded.
        application.modules(baseModules + extraModules)
    }
}
