/*
 * Renders one teaser by picking a size-specific composable from teaser.size and wrapping it in a
 * full-width, coloured, clickable modifier. The visibility flow from the ads view model is passed
 * down as the bookmark flag. A same-ad comparison with the previous teaser is passed as the
 * breaking or loading flag. A click logs an ad event with the screen type, ad unit and source. The
 * bookmark toggle sets the ad unit for this teaser.
 */
package news.teaser

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ads.viewmodel.AdsViewModel
import app.analytics.Screen
import app.theme.OneTheme
import news.teaser.model.Teaser
import news.teaser.model.TeaserType
import news.teaser.model.TeaserSize
import org.koin.androidx.compose.getViewModel

@Composable
fun Teaser(
    teaser: Teaser,
    source: String? = null,
    docType: Screen,
    adUnit: String?,
    modifier: Modifier = Modifier,
    previousTeaser: Teaser? = null,
    color: Color? = null,
    adsViewModel: AdsViewModel = getViewModel(),
) {
    // Starts as false until the visibility flow emits, then recomposes on each new value.
    val isVisible by adsViewModel.observeVisibility(teaser).collectAsState(false)

    // Recomputed on each recomposition; its result feeds the breaking or loading flag of every
    // sized variant below.
    val isHighlightedAd = adsViewModel.isSameAd(teaser, previousTeaser)

    // Highlighted teasers ignore the passed color; others fall back to the theme background
    val backgroundColor = if (teaser.teaserType == TeaserType.HighlightedTeaser) {
        OneTheme.colors.highlightedTeaser
    } else {
        color ?: OneTheme.colors.background0
    }

    // Starts from a fresh Modifier and appends the caller's modifier last via then, so caller
    // modifiers apply after the fill, background and click handling.
    val modifierWithBackground = Modifier
        .fillMaxWidth()
        .background(backgroundColor)
        .clickable {
            adsViewModel.logAdEvent(teaser, docType, adUnit, source)
        }
        .then(modifier)

    when (teaser.size) {
        TeaserSize.XSmall -> TeaserXS(
            teaser = teaser,
            isBookmarked = isVisible,
            toggleBookmark = { adsViewModel.setAdUnit(teaser, adUnit) },
            modifier = modifierWithBackground,
            isBreaking = isHighlightedAd,
        )

        TeaserSize.Small -> TeaserS(
            teaser = teaser,
            isBookmarked = isVisible,
            toggleBookmark = { adsViewModel.setAdUnit(teaser, adUnit) },
            modifier = modifierWithBackground,
            isBreaking = isHighlightedAd,
        )

        TeaserSize.MediumCentered -> TeaserMCentered(
            teaser = teaser,
            isBookmarked = isVisible,
            toggleBookmark = { adsViewModel.setAdUnit(teaser, adUnit) },
            modifier = modifierWithBackground,
            isBreaking = isHighlightedAd,
        )

        // Medium receives the same-ad flag as loadingTeaser rather than a breaking flag.
        TeaserSize.Medium -> TeaserM(
            teaser = teaser,
            isBookmarked = isVisible,
            toggleBookmark = { adsViewModel.setAdUnit(teaser, adUnit) },
            modifier = modifierWithBackground,
            loadingTeaser = isHighlightedAd,
        )

        TeaserSize.Large -> TeaserL(
            teaser = teaser,
            isBookmarked = isVisible,
            toggleBookmark = { adsViewModel.setAdUnit(teaser, adUnit) },
            modifier = modifierWithBackground,
            isBreakingNews = isHighlightedAd,
        )

        TeaserSize.XLarge -> TeaserXL(
            teaser = teaser,
            isBookmarked = isVisible,
            toggleBookmark = { adsViewModel.setAdUnit(teaser, adUnit) },
            modifier = modifierWithBackground,
            isBreakingNews = isHighlightedAd,
        )

        // Unknown sizes and any other value render nothing, so no background or click handler
        // appears.
        TeaserSize.Unknown -> {}

        else -> {}
    }
}
