package app.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.model.ErrorModel
import app.theme.OneTheme

@Composable
fun OneErrorView(error: ErrorModel?) {
    error?.let { ErrorModel ->
        Box(
            modifier = Modifier.background(OneTheme.getColors().background)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = OneTheme.getDimensions().containerVerticalPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                OneText(
                    text = stringResource(ErrorModel.titleResId),
                    color = OneTheme.getColors().text,
                    textAlign = TextAlign.Center,
                    typographyStyle = OneTheme.getTypography().title,
                    modifier = Modifier
                        .padding(
                            horizontal = OneTheme.getDimensions().titleHorizontalPadding
                        )
                )
                OneText(
                    text = stringResource(ErrorModel.textResId),
                    color = OneTheme.getColors().text,
                    textAlign = TextAlign.Center,
                    typographyStyle = OneTheme.getTypography().body,
                    modifier = Modifier
                        .padding(
                            horizontal = OneTheme.getDimensions().textHorizontalPadding
                        )
                        .padding(
                            top = OneTheme.getDimensions().textTopPadding
                        )
                )
            }
        }
    }
}

@Composable
fun OneErrorViewContainer(
    error: ErrorModel?,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier
    ) {
        content()
        AnimatedVisibility(
            visible = error != null,
            enter = slideInVertically(),
            exit = slideOutVertically()
        ) {
            OneErrorView(error)
        }
    }
}
