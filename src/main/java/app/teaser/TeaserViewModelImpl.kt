/*
 * Teaser view model that handles visibility, bookmarking, click tracking and navigation through
 * three injected modules. Visibility follows the repository's followed state, and bookmark toggles
 * are sent to that same repository. A click logs a generic teaser event first, then the
 * recommendation events for the current screen, and finally navigates to the teaser's reference.
 */
package app.teaser

import app.ads.viewmodel.AdsViewModel
import app.analytics.AssetRecommendationClickedEvent
import app.analytics.BrandPlusRecommendationClickedEvent
import app.analytics.ForMeRecommendationClickedEvent
import app.analytics.RecommendationArticleClickedEvent
import app.analytics.RecommendationMyBrandClickedEvent
import app.analytics.Screen
import app.analytics.Screen.ArticleScreen
import app.analytics.Screen.MyMessagesScreen
import app.analytics.Screen.PlusScreen
import app.analytics.TeaserClickedEvent
import app.analytics.AnalyticsEvent as TrackingEvent
import navigation.NavigationModule
import targets.IntentTarget as NavigationRef
import targets.ReferenceToNavigation
import tracking.TrackingModule
import author.repository.AuthorRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import news.teaser.model.Teaser
import news.teaser.model.TeaserType

class TeaserViewModelImpl(
    private val savedArticlesModule: AuthorRepository,
    private val navigationModule: NavigationModule,
    private val trackingModule: TrackingModule
) : AdsViewModel() {

    override fun observeVisibility(teaser: Teaser): Flow<Boolean> {
        return savedArticlesModule.observeFollowed(teaser)
    }

    override fun setAdUnit(teaser: Teaser, adUnit: String?) {
        // Launched in viewModelScope so the toggle runs asynchronously and is cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            savedArticlesModule.toggleBookmark(teaser, adUnit)
        }
    }

    override fun logAdEvent(
        teaser: Teaser,
        docType: Screen,
        clickDocType: String?,
        articleTargetId: String?
    ) {
        // The generic click event is sent on every screen, before any recommendation event.
        val tracking: TrackingEvent = TeaserClickedEvent(teaser.tracking, clickDocType)
        trackingModule.trackEvent(tracking)

        val reference = teaser.reference

        // Recommendation events depend on the screen the teaser was clicked on
        when {
            // At most one branch runs. Screens other than these three send no recommendation
            // event.
            docType is PlusScreen -> {
                val brand: TrackingEvent = BrandPlusRecommendationClickedEvent(teaser.tracking)
                trackingModule.trackEvent(brand)
            }

            docType is MyMessagesScreen -> {
                val forMe: TrackingEvent = ForMeRecommendationClickedEvent(teaser.tracking)
                trackingModule.trackEvent(forMe)

                val myBrand: TrackingEvent =
                    RecommendationMyBrandClickedEvent(reference.target ?: "")
                trackingModule.trackEvent(myBrand)
            }

            docType is ArticleScreen -> {
                val asset: TrackingEvent = AssetRecommendationClickedEvent(teaser.tracking)
                trackingModule.trackEvent(asset)

                // Without an article target id, only the asset event is sent. For example, on
                // ArticleScreen with a null id, two events go out in total: the teaser click and
                // the asset event.
                if (articleTargetId != null) {
                    val article: TrackingEvent =
                        RecommendationArticleClickedEvent(reference.target ?: "", articleTargetId)
                    trackingModule.trackEvent(article)
                }
            }
        }

        // Navigation runs after tracking on every screen. The converted reference may be null and
        // is passed to navigate as is.
        val reference2: NavigationRef? = ReferenceToNavigation.of(reference)
        navigationModule.navigate(reference2)
    }

    override fun isSameAd(teaser: Teaser, previousTeaser: Teaser?): Boolean {
        // True only for a HighlightedTeaser with no previous teaser. For example, a highlighted
        // teaser that follows another teaser gives false.
        return teaser.teaserType == TeaserType.HighlightedTeaser && previousTeaser == null
    }
}
