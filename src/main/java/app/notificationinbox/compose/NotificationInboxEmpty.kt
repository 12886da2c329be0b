/*
 * Draws the empty notification inbox: a centred column with an illustration, a title and a message
 * that ends in an inline sliders icon. The message is an annotated string with an inline-content
 * slot keyed "iconPlaceholder", and the same key in the inlineContent map supplies the icon, so
 * the two spellings must match for the icon to appear. The slot is square and sized from the copy1
 * font size times the theme scaling factor.
 */
package app.notificationinbox.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.OneTheme
import app.theme.defaultContentWidth
import app.ui.compose.OneAnnotatedText
import app.ui.compose.OneIcon
import app.ui.compose.OneText
import app.consent.TORR.StZ.R

@Composable
fun NotificationInboxEmpty() {
    // For example, a copy1 size of 16 sp with scaled = 1.25 gives a 20 sp by 20 sp icon slot.
    val fontSizeLineHeightInSp = OneTheme.typography.copy1.fontSize * OneTheme.scaling.scaled

    val annotatedString = buildAnnotatedString {
        append(stringResource(id = R.string.notification_empty_message))
        // Reserves the slot after the message text; this id must equal the map key below.
        appendInlineContent("iconPlaceholder")
    }

    val inlineContent = mapOf(
        "iconPlaceholder" to InlineTextContent(
            Placeholder(
                fontSizeLineHeightInSp,
                fontSizeLineHeightInSp,
                PlaceholderVerticalAlign.Center
            )
        ) {
            // The offset shifts the icon right by space3 when drawn without changing the
            // placeholder size.
            OneIcon(
                painterResource(id = R.drawable.ic_sliders),
                contentDescription = null,
                modifier = Modifier.offset(x = OneTheme.dimensions.space3),
                tint = OneTheme.colors.navBar1
            )
        }
    )

    // Fills the available space and centres children both ways on the background2 colour.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(OneTheme.colors.background2)
            .padding(6.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(id = R.drawable.ic_shared_empty_notification),
            null,
            modifier = Modifier.defaultContentWidth()
        )

        Spacer(modifier = Modifier.height(8.dp))

        OneText(
            stringResource(id = R.string.notification_empty_title),
            OneTheme.colors.headline1,
            OneTheme.typography.headline1,
            align = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Uses copy1, the style the placeholder size comes from, so the icon matches the text
        // height.
        OneAnnotatedText(
            annotatedString,
            OneTheme.colors.headline1,
            OneTheme.typography.copy1,
            modifier = Modifier.padding(horizontal = 8.dp),
            align = TextAlign.Center,
            inlineContent = inlineContent
        )
    }
}
