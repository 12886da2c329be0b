/*
 * Renders an ad under an advert label in a centered column, but only when the session returns a
 * view for the ad and the observed state says it should be shown.
 */
package news.article.body

import ads2.Ad
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.auth.LoginController
import app.theme.OneTheme
import app.ui.compose.OneText
import app.ui.removeFromParent
import app.consent.TORR.StZ.R

@Composable
fun AdView(ad: Ad,
           adsSession: LoginController.LoginCallbacks,
           modifier: Modifier = Modifier,
           tracking: LoginController.LoginStep? = null
) {
    // Collects the session's state flow for this ad. Until the first emission the value is
    // tracking, which defaults to null, so nothing is drawn.
    val state by adsSession.observeState(ad).collectAsState(tracking)
    // This is not remembered, so it is requested again on every recomposition. A null result skips
    // the whole ad.
    val adData = adsSession.createStateMachine(ad)
    if (adData != null) {
        state?.let { currentState ->
            if (currentState.shouldDisplay) {
                Column(
                    modifier = modifier
                        .padding(
                            horizontal = 0.dp,
                            vertical = OneTheme.dimensions.space7
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The label sits above the ad view and uses the theme's ad colour and
                    // typography.
                    OneText(stringResource(id = R.string.advert), OneTheme.colors.colorAds, OneTheme.typography.ads)
                    // The factory hands back the same view instance each time. Because an Android
                    // view can have only one parent, adding it to this container while it is still
                    // attached elsewhere would fail.
                    AndroidView(
                        {
                            // The ad view may still be attached to an earlier parent.
                            adData.removeFromParent()
                            adData
                        },
                        modifier = Modifier.padding(
                            start = 0.dp,
                            top = OneTheme.dimensions.space4,
                            end = 0.dp,
                            bottom = 0.dp
                        )
                    )
                }
            }
        }
    }
}
