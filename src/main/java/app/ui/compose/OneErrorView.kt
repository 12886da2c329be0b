/*
 * Shows an error as a centered title and message on the theme background, and overlays it on other
 * content with a vertical slide. OneErrorViewContainer draws the caller's content and then the
 * error panel inside AnimatedVisibility, whose visibility follows whether error is null.
 * OneErrorView reads only the two string resource ids from ErrorModel.
 */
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
    // A null error emits nothing, so callers can pass the current error state directly.
    error?.let { ErrorModel ->
        Box(
            modifier = Modifier.background(OneTheme.colors.background1)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = OneTheme.dimensions.space7),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Title and message share the same horizontal inset, space6, so both centered
                // blocks wrap at the same width.
                OneText(
                    text = stringResource(ErrorModel.titleResId),
                    color = OneTheme.colors.copy1,
                    align = TextAlign.Center,
                    style = OneTheme.typography.title1,
                    modifier = Modifier
                        .padding(
                            horizontal = OneTheme.dimensions.space6
                        )
                )
                // The two padding calls add up: the message keeps the space6 side inset and gains
                // a space3 top gap below the title.
                OneText(
                    text = stringResource(ErrorModel.textResId),
                    color = OneTheme.colors.copy1,
                    align = TextAlign.Center,
                    style = OneTheme.typography.copy1,
                    modifier = Modifier
                        .padding(
                            horizontal = OneTheme.dimensions.space6
                        )
                        .padding(
                            top = OneTheme.dimensions.space3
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
        // Declared after content so that, inside the Box, the error panel is drawn on top of the
        // content instead of beneath it.
        AnimatedVisibility(
            visible = error != null,
            enter = slideInVertically(),
            exit = slideOutVertically()
        ) {
            OneErrorView(error)
        }
    }
}
