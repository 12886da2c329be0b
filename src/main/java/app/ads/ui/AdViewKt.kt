/*
 * Renders an ad as a centred column with an uppercased advert label above the ad's embedded
 * Android view. The session supplies both the state flow, read in step 24, and the view, created
 * in step 27. Nothing is drawn unless a view exists and the current state says to display it.
 */
package app.ads.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import app.auth.LoginController
import app.theme.OneTheme
import app.ui.compose.OneText
import app.ui.removeFromParent
import ads2.Ad
import app.consent.TORR.StZ.R

/**
 * The passed loginStep is only the initial value that collectAsState shows until the session's
 * flow first emits.
 */
@Composable
fun AdView(ad: Ad, adsSession: LoginController.LoginCallbacks, modifier: Modifier = Modifier, loginStep: LoginController.LoginStep? = null) {
    // Observe login step changes if any
    val currentStateMachine = adsSession.observeState(ad).collectAsState(loginStep)

    // create the component view
    val view = adsSession.createStateMachine(ad) ?: return

    // Both a null state and a false shouldDisplay render nothing, because the comparison is
    // against true.
    if (currentStateMachine.value?.shouldDisplay == true) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Kotlin's uppercase() ignores the device locale, so the label's casing is the same in
            // every language.
            OneText(text = stringResource(R.string.advert).uppercase(),
                style = OneTheme.typography.ads,
                color = OneTheme.colors.colorAds)
            // An Android View can have only one parent, so the factory detaches it before
            // AndroidView attaches it here.
            AndroidView(
                modifier = Modifier
                    .padding(top = OneTheme.dimensions.space5)
                    .testTag("ad-image-test-tag"),
                factory = {
                    view.removeFromParent()
                    view
                }
            )
        }
    }
}
