/*
 * Shows the login step of the onboarding flow: the item's illustration, a centred heading and body
 * text, and a button area pinned to the bottom. The only state read here is the logged-in flow,
 * collected as Compose state, so each emission recomposes the screen. That value decides whether
 * the login button is shown. The secondary button is always shown and hands every action back to
 * the caller through the passed-in callbacks.
 */
package onboarding.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.consent.TORR.StZ.R
import app.theme.OneTheme
import app.ui.button.OneButtonPrimary
import app.ui.button.OneButtonSecondary
import app.ui.compose.OneText
import kotlinx.coroutines.flow.Flow
import onboarding.OnBoardingItem

/**
 * Navigation, tracking and login all stay with the caller; shouldGoBack is fixed for the life of
 * this composition and only matters when the secondary button is pressed.
 */
@Composable
fun LoginOnBoardingItem(
    items: OnBoardingItem.LoginOnBoardingItem,
    userLoggedIn: Flow<Boolean>,
    closeOnBoarding: () -> Unit,
    login: () -> Unit,
    shouldGoBack: Boolean,
    goBack: () -> Unit,
    trackScreenContinued: () -> Unit,
) {
    // Collection starts at false, so the login button is drawn until the flow emits; if it later
    // emits true, the next recomposition removes the button.
    val loggedIn by userLoggedIn.collectAsState(false)
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(OneTheme.dimensions.space4),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the illustration as decorative, so accessibility
        // services skip it.
        Image(
            painter = painterResource(items.image.image),
            contentDescription = null,
            modifier = Modifier
                .padding(start = OneTheme.dimensions.space6, end = OneTheme.dimensions.space6)
                .fillMaxWidth(),
        )

        Spacer(Modifier.height(OneTheme.dimensions.space2))

        // weight(1f) gives this column all the height left after the image and the button area, so
        // the texts centre in that space and the buttons sit at the bottom.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            OneText(
                stringResource(R.string.login_text_1),
                style = OneTheme.typography.headline1,
                color = OneTheme.colors.headline1,
                align = TextAlign.Center,
            )

            OneText(
                stringResource(R.string.login_text_2),
                style = OneTheme.typography.copy1,
                color = OneTheme.colors.copy1,
                modifier = Modifier
                    .padding(OneTheme.dimensions.space2)
                    .padding(top = OneTheme.dimensions.space4),
                align = TextAlign.Center,
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth().padding(
                start = OneTheme.dimensions.space4,
                top = OneTheme.dimensions.space4,
                end = OneTheme.dimensions.space4,
                bottom = OneTheme.dimensions.space4
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When logged in, only the spacer and the secondary button are drawn, so the gap above
            // the secondary button stays.
            if (!loggedIn) {
                OneButtonPrimary(
                    text = stringResource(R.string.login),
                    painter = painterResource(R.drawable.ic_next),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = login,
                )
            }

            Spacer(Modifier.height(OneTheme.dimensions.space4))

            OneButtonSecondary(
                text = stringResource(R.string.read),
                painter = painterResource(R.drawable.ic_next),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    trackScreenContinued()
                    closeOnBoarding()
                    if (shouldGoBack) goBack()
                },
            )
        }
    }
}
