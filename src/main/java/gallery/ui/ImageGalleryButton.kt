/*
 * Draws the expand/collapse control for the image gallery from a ButtonState and reports clicks as
 * a ButtonLabel carrying the same localized text shown on the button. SHOW and SHOW_MORE both use
 * the expand-more icon and report Expanded. COLLAPSE uses the expand-less icon and reports
 * Collapsed.
 */
package gallery.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.button.OneButtonUnderlinedText
import app.consent.TORR.StZ.R

/** Defines the button to expand/collapse the image gallery. If no button is shown an empty view will be present */
@Composable
internal fun ImageGalleryButton(
    buttonState: ButtonState,
    onClick: (ButtonLabel) -> Unit
) {

    val (buttonName, icon) = when (buttonState) {
        // Returning from the composable emits no UI at all, which is how the hidden state yields
        // an empty view.
        ButtonState.HIDE -> return

        ButtonState.SHOW -> {
            val buttonName = stringResource(id = R.string.article_gallery_show_gallery)
            val icon = painterResource(id = R.drawable.shared_ic_expand_more_paddingless)
            buttonName to icon
        }

        ButtonState.SHOW_MORE -> {
            val buttonName = stringResource(id = R.string.article_gallery_show_more)
            val icon = painterResource(id = R.drawable.shared_ic_expand_more_paddingless)
            buttonName to icon
        }

        ButtonState.COLLAPSE -> {
            val buttonName = stringResource(id = R.string.article_gallery_show_less)
            val icon = painterResource(id = R.drawable.shared_ic_expand_less_paddingless)
            buttonName to icon
        }

    }
    // buttonName is a key so that the lambda reports the current label whenever the resolved
    // string changes.
    val buttonClick: () -> Unit = remember(buttonState, onClick, buttonName) {
        {
            when (buttonState) {
                ButtonState.SHOW, ButtonState.SHOW_MORE -> onClick(ButtonLabel.Expanded(buttonName))
                ButtonState.COLLAPSE -> onClick(ButtonLabel.Collapsed(buttonName))
                // The when over the enum must be exhaustive, but the hidden state has already
                // returned before this point.
                ButtonState.HIDE -> {
                    // Nothing to do here, View isn't shown here
                }
            }
        }
    }

    OneButtonUnderlinedText(
        text = buttonName,
        painter = icon,
        onClick = buttonClick
    )
}
