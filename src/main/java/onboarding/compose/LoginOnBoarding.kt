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
    val loggedIn by userLoggedIn.collectAsState(false)
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(OneTheme.dimensions.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(items.content.image),
            contentDescription = null,
            modifier = Modifier
                .padding(start = OneTheme.dimensions.imagePadding, end = OneTheme.dimensions.imagePadding)
                .fillMaxWidth(),
        )

        Spacer(Modifier.height(OneTheme.dimensions.spacingSmall))

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            OneText(
                stringResource(R.string.login_text_1),
                style = OneTheme.typography.headline,
                color = OneTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
            )

            OneText(
                stringResource(R.string.login_text_2),
                style = OneTheme.typography.body,
                color = OneTheme.colors.textSecondary,
                modifier = Modifier
                    .padding(OneTheme.dimensions.spacingSmall)
                    .padding(top = OneTheme.dimensions.spacingMedium),
                textAlign = TextAlign.Center,
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth().padding(
                start = OneTheme.dimensions.contentPadding,
                top = OneTheme.dimensions.contentPadding,
                end = OneTheme.dimensions.contentPadding,
                bottom = OneTheme.dimensions.bottomPadding
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (!loggedIn) {
                OneButtonPrimary(
                    text = stringResource(R.string.login),
                    iconPainter = painterResource(R.drawable.ic_next),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = login,
                )
            }

            Spacer(Modifier.height(OneTheme.dimensions.spacingMedium))

            OneButtonSecondary(
                text = stringResource(R.string.read),
                iconPainter = painterResource(R.drawable.ic_next),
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
