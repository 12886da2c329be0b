/*
 * Forwards the app's analytics calls to Firebase Analytics as the AnalyticsSink implementation.
 * init should run first: it registers the Config values as default event parameters and starts an
 * asynchronous lookup of the Firebase app instance id, which currentUserId then returns.
 * trackUserProperty reduces each property type to one string of at most 36 characters. trackEvent
 * builds a Bundle from the event's own firebase map plus fields chosen per event type, and logs it
 * under the event's type name. Consent changes switch Firebase collection on or off.
 */
package analytics

import android.content.Context
import android.os.Bundle
import app.analytics.*
import com.google.firebase.analytics.FirebaseAnalytics
import tracking.RemoteConfigClient as AnalyticsSink
import app.analytics.params.putIntParam
import app.analytics.params.putStringParam
import app.analytics.params.putStringValue

/**
 * Its only mutable state is userId. The injected Firebase instance handles logging, while init
 * looks up a separate instance by context to read the app instance id.
 */
class AnalyticsTracker(
    private val applicationContext: Context,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val config: Config
) : AnalyticsSink {
    /**
     * Values sent with every event once init has run; each default applies when the caller passes
     * no override.
     */
    data class Config(
        val tenant: String = "acme",
        val platform: String = "app",
        val platformType: String = "android",
        val brandProduct: String = "acme_reader_app"
    )

    /**
     * App instance id from Firebase; it is null until the lookup started in init completes
     * successfully, and it stays null if that lookup fails.
     */
    private var userId: String? = null

    override fun init() {
        // These defaults are registered only here, so events logged before init runs lack the
        // tenant, platform and brand fields.
        firebaseAnalytics.setDefaultEventParameters(Bundle().apply {
            putStringParam(TrackingParam.Tenant, config.tenant)
            putStringParam(TrackingParam.Platform, config.platform)
            putStringParam(TrackingParam.PlatformType, config.platformType)
            putStringParam(TrackingParam.BrandProduct, config.brandProduct)
        })
        // Remember the app instance id once Firebase has resolved it
        FirebaseAnalytics.getInstance(applicationContext)
            .appInstanceId.addOnCompleteListener { task ->
                if (task.isSuccessful) userId = task.result
            }
    }

    override fun setTrackingEnabled(isEnabled: Boolean) {
    }

    /**
     * UserIdProperty goes to setUserId; every other type is written as a named user property under
     * its name's propertyName.
     */
    override fun <T> trackUserProperty(userPropertyEvent: Property<T>) {
        when (userPropertyEvent) {
            is UserIdProperty -> firebaseAnalytics.setUserId(userPropertyEvent.userId)
            else -> {
                // Booleans become the text true or false, and the other cases pass their string
                // field; a type not listed yields null. The value is then cut, so a 40-character
                // campaign id keeps only its first 36 characters.
                firebaseAnalytics.setUserProperty(
                    userPropertyEvent.name.propertyName,
                    when (userPropertyEvent) {
                        is LoginStatusValue -> userPropertyEvent.loggedIn.toString()
                        is SubscriptionStatusEvent -> userPropertyEvent.subscribed.toString()
                        is ActiveSubscription1Value -> userPropertyEvent.value
                        is ActiveSubscription2Value -> userPropertyEvent.value
                        is LastSubscriptionValue -> userPropertyEvent.value
                        is AdGroupValue -> userPropertyEvent.value
                        is CreativeProperty -> userPropertyEvent.creative
                        is ConsentIdProperty -> userPropertyEvent.consentId
                        is CampaignEvent -> userPropertyEvent.campaignId
                        is SessionSource -> userPropertyEvent.source
                        is NetworkStateEvent ->
                            userPropertyEvent.message
                        is DarkModeProperty ->
                            userPropertyEvent.darkMode.toString()
                        else -> null
                    }?.take(36) // Firebase keeps user property values up to 36 characters
                )
            }
        }
    }

    /**
     * Returns whatever init's asynchronous lookup has stored so far, so callers that run before it
     * finishes get null.
     */
    override fun currentUserId(): String? {
        return userId
    }

    override suspend fun trackEvent(event: AnalyticsEvent) {
        // Parameters are filled in two passes: first the event's generic firebase map, then typed
        // fields for the specific event. A typed field with the same key therefore replaces the
        // map's value.
        val bundle = Bundle()
        // Only String, Double, Long and Boolean values are copied; any other value type, such as
        // Int, is skipped without error. Strings are cut to 100 characters, so a 120-character
        // title keeps its first 100.
        event.getTracking()?.firebase?.forEach { (key, value) ->
            when (value) {
                is String -> bundle.putString(key, value.take(100))
                is Double -> bundle.putDouble(key, value)
                is Long -> bundle.putLong(key, value)
                is Boolean -> bundle.putBoolean(key, value)
            }
        }
        // Event types without a branch, and those marked do nothing, add no parameters beyond the
        // firebase map above.
        when (event) {
            is TabBarClickedEvent -> {
                bundle.putStringParam(TrackingParam.ButtonName, event.buttonName)
                bundle.putStringParam(TrackingParam.UserPosition, event.userPosition)
                // The tab bar action is logged by its enum constant name.
                bundle.putStringParam(TrackingParam.TabbarAction, event.tabBarAction.name)
            }
            is NavbarClickedEvent -> {
                bundle.putStringParam(TrackingParam.ButtonName, event.buttonName)
            }
            is ContentViewEvent -> {
                // do nothing
            }
            is TeaserClickedEvent -> {
                bundle.putStringParam(TrackingParam.ClickDocType, event.clickDocType)
            }
            is ContentListClickedEvent -> {
                // do nothing
            }
            is FoldUpEvent -> {
                // docType is optional; its enum name is passed, or null when it is absent.
                bundle.putStringParam(TrackingParam.DocType, event.docType?.name)
                bundle.putStringParam(TrackingParam.Group, event.group)
                bundle.putStringParam(TrackingParam.GroupTitle, event.groupTitle)
            }
            is FoldOutEvent -> {
                bundle.putStringParam(TrackingParam.DocType, event.docType?.name)
                bundle.putStringParam(TrackingParam.Group, event.group)
                bundle.putStringParam(TrackingParam.GroupTitle, event.groupTitle)
            }
            is SettingsBtnClickedEvent -> {
                // buttonName holds a string resource id: it is converted with toInt and resolved
                // through the application context, so the logged text follows the app's current
                // language. A null name is passed on as null.
                bundle.putStringParam(
                    TrackingParam.ButtonName,
                    event.buttonName?.let { applicationContext.getString(it.toInt()) })
            }
            is SettingsPushChangedEvent -> {
                // The boolean is logged as the words activated or deactivated rather than true or
                // false.
                bundle.putStringParam(
                    TrackingParam.Action,
                    if (event.activated) "activated" else "deactivated"
                )
                bundle.putStringParam(TrackingParam.PushChannel, event.pushChannel)
            }
            is SettingsFontSizeChangedEvent -> {
                bundle.putStringParam(TrackingParam.EntryPoint, event.entryPoint)
                bundle.putStringParam(TrackingParam.FontSize, event.fontSize)
            }
            is SettingsDarkModeChangedEvent -> {
                bundle.putStringParam(TrackingParam.DarkMode, event.darkMode)
            }
            is ForMeNavigationClickedEvent -> {
                bundle.putStringParam(TrackingParam.ButtonName, event.buttonName)
            }
            is ForMeListDeleteEvent -> {
                bundle.putStringParam(TrackingParam.DocType, event.docType)
                // The delete count is logged as an integer parameter, not as text.
                bundle.putIntParam(TrackingParam.Quantity, event.deletedQuantity)
            }
            is PurchaseEntryPointDisplayedEvent -> {
                // do nothing
            }
            is PurchaseEntryPointClickedEvent -> {
                // do nothing
            }
            is PurchaseCompletedEvent -> {
                // do nothing
            }
            is PushReceivedEvent -> {
                // do nothing
            }
            is PushOpenedEvent -> {
                // do nothing
            }
            is PurchaseRestoreStartedEvent -> {
                // do nothing
            }
            is PurchaseRestoredEvent -> {
                // do nothing
            }
            is ArticleSavedEvent -> {
                bundle.putStringParam(TrackingParam.ClickDocType, event.clickDocType)
            }
            is ArticleUnsavedEvent -> {
                bundle.putStringParam(TrackingParam.ClickDocType, event.clickDocType)
            }
            is GalleryExpandedEvent -> {
                bundle.putStringParam(TrackingParam.ButtonName, event.buttonName)
                // count is written with a plain putLong under the parameter's name, since the only
                // typed helpers used here take strings and ints.
                bundle.putLong(TrackingParam.Count.paramName, event.count)
            }
            is LoginEvent -> {
                bundle.putStringParam(TrackingParam.Method, event.method)
                bundle.putStringParam(TrackingParam.Action, event.action)
            }
            is LogoutEvent -> {
                bundle.putStringParam(TrackingParam.Method, event.method)
                bundle.putStringParam(TrackingParam.Action, event.action)
            }
            is DialogActionEvent -> {
                bundle.putStringParam(TrackingParam.DialogHeadline, event.dialogHeadline)
                // The outcome is logged through its value field.
                bundle.putStringParam(TrackingParam.Outcome, event.outcome.value)
            }
            is PurchaseEntryPointLoginClickedEvent -> {
                // do nothing
            }
            is CampaignDetailsEvent -> {
                // Campaign fields use literal keys through putStringValue instead of TrackingParam
                // entries.
                bundle.apply {
                    putStringValue("campaign", event.campaign)
                    putStringValue("source", event.source)
                    putStringValue("medium", event.medium)
                    putStringValue("term", event.term)
                }
            }
            is BrandPlusRecommendationClickedEvent -> {
                // do nothing
            }
            is ForMeRecommendationClickedEvent -> {
                // do nothing
            }
            is AssetRecommendationClickedEvent -> {
                // do nothing
            }
            is AssetRecommendationViewedEvent -> {
                // do nothing
            }
            is ArticleSharedEvent -> {
                bundle.putStringParam(TrackingParam.SharingService, event.sharingService)
            }
            is ActionCanceledEvent -> {
                bundle.putStringParam(TrackingParam.DocType, event.docType?.name)
                bundle.putStringParam(TrackingParam.ActionCanceled, event.action.value)
            }
            // Matched by equality rather than by type, since ConsentDisplayedEvent is referenced
            // here as a single value.
            ConsentDisplayedEvent -> {
                // do nothing
            }
            is RecommendationArticleViewedEvent -> {
                // Viewed events send the target ids under a plural key, while clicked events below
                // send a single target id.
                bundle.putStringParam(TrackingParam.ArticleId, event.articleId)
                bundle.putStringParam(TrackingParam.ArticleTargetIds, event.articleTargetIds)
            }
            is RecommendationArticleClickedEvent -> {
                bundle.putStringParam(TrackingParam.ArticleId, event.articleId)
                bundle.putStringParam(TrackingParam.ArticleTargetId, event.articleTargetId)
            }
            is RecommendationMyBrandClickedEvent -> {
                bundle.putStringParam(TrackingParam.ArticleId, event.articleId)
            }
            is SearchClickedEvent -> {
                // Only the page's path is logged.
                bundle.putStringParam(TrackingParam.Page, event.page.path)
            }
            is SearchTriggeredEvent -> {
                bundle.putStringParam(TrackingParam.Query, event.query)
            }
            is OnBoardingLoginClickedEvent -> {
                // do nothing
            }
            is OnBoardingViewed1Event -> {
                // do nothing
            }
            is OnBoardingContinued1Event -> {
                // do nothing
            }
            is OnBoardingCanceled1Event -> {
                // do nothing
            }
            is OnBoardingViewed2Event -> {
                // do nothing
            }
            is OnBoardingContinued2Event -> {
                // do nothing
            }
            is OnBoardingCanceled2Event -> {
                // do nothing
            }
            is OnBoardingViewed3Event -> {
                // do nothing
            }
            is OnBoardingContinued3Event -> {
                // do nothing
            }
            is OnBoardingCanceled3Event -> {
                // do nothing
            }
            is OnBoardingViewed4Event -> {
                // do nothing
            }
            is OnBoardingContinued4Event -> {
                // do nothing
            }
            is OnBoardingCanceled4Event -> {
                // do nothing
            }
            is OnBoardingPushActivatedEvent -> {
                // do nothing
            }
            is OnBoardingViewed5Event -> {
                // do nothing
            }
            is OnBoardingContinued5Event -> {
                // do nothing
            }
            is OnBoardingCanceled5Event -> {
                // do nothing
            }
            is OnBoardingViewed6Event -> {
                // do nothing
            }
            is OnBoardingContinued6Event -> {
                // do nothing
            }
            is OnBoardingCanceled6Event -> {
                // do nothing
            }
            is Rating1ScreenViewedEvent -> {
                // do nothing
            }
            is Rating1ScreenClickedEvent -> {
                // The star count is logged as an integer.
                bundle.putIntParam(TrackingParam.Stars, event.stars)
            }
            is Rating1ScreenCanceledEvent -> {
                // do nothing
            }
            is Rating2ScreenViewedEvent -> {
                // do nothing
            }
            is Rating2ScreenConfirmedEvent -> {
                // do nothing
            }
            is Rating2ScreenCanceledEvent -> {
                // do nothing
            }
            is Rating3ScreenViewedEvent -> {
                // do nothing
            }
            is Rating3ScreenConfirmedEvent -> {
                // do nothing
            }
            is Rating3ScreenCanceledEvent -> {
                // do nothing
            }
            is BannerClickedEvent -> {
                // do nothing
            }
            is NotificationInboxOpenedEvent -> {
                // do nothing
            }
            is NotificationInboxArticleViewed -> {
                // The article count is logged as an integer.
                bundle.putIntParam(TrackingParam.ArticleCount, event.articleCount)
            }
            is NotificationInboxArticleClickedEvent -> {
                // do nothing
            }
            is SubscriptionPurchased -> {
                // do nothing
            }
        }
        // An empty bundle is sent as null, so an event with no parameters is logged without a
        // parameter bundle; the event name comes from the event's type.
        firebaseAnalytics.logEvent(event.type.eventName, bundle.takeUnless { it.isEmpty })
    }

    override fun onConsentChanged(consent: ConsentStatus.ConsentFlags) {
        // Turns Firebase collection on or off from the firebase consent flag alone; other flags in
        // ConsentFlags play no part here.
        firebaseAnalytics.setAnalyticsCollectionEnabled(consent.firebase)
    }
}
