/*
 * Draws a page header from a PageIntro: an optional title, an optional subtitle, and a divider
 * that is always drawn. When the intro has a link, an info icon is placed inline after the title.
 * Tapping the icon sets local state that shows an alert dialog with the link's label and message,
 * and dismissing the dialog clears that state.
 */
package si

import app.theme.OneTheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ke.PageIntro
import layout.ContentBox
import app.ui.compose.OneAlertDialog
import app.ui.compose.OneAnnotatedText
import app.ui.compose.OneIcon
import app.ui.compose.OneText
import app.consent.TORR.StZ.R

@Composable
fun PageTitle(
    pageIntro: PageIntro,
    modifier: Modifier = Modifier
) {
    // The same key names the inline slot appended to the text and its entry in the inlineContent
    // map; the two must match for the icon to appear.
    val placeholderId = "iconPlaceholder"
    // Remembered across recompositions; starts hidden, turned on by the icon tap and off on
    // dismiss.
    var showInfoDialog by remember { mutableStateOf(false) }

    // Composed whenever a link exists, but visible only while showInfoDialog is true.
    pageIntro.link?.let { _link ->
        OneAlertDialog(
            title = _link.label,
            description = _link.message,
            show = showInfoDialog,
            onDismissRequest = { showInfoDialog = false }
        )
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        pageIntro.title?.let { _title ->
            ContentBox(Modifier.padding(bottom = OneTheme.dimensions.space3)) {
                OneAnnotatedText(
                    text = buildAnnotatedString {
                        append(_title)

                        pageIntro.link?.let {
                            // A non-breaking space keeps the icon on the same line as the title's
                            // last word.
                            append("\u00A0")
                            appendInlineContent(placeholderId)
                        }
                    },
                    inlineContent = mapOf(
                        placeholderId to InlineTextContent(
                            placeholder = Placeholder(
                                width = 18.sp * OneTheme.scaling.factor,
                                height = 18.sp * OneTheme.scaling.factor,
                                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                            )
                        ) {
                            // The placeholder is 18 sp times the scaling factor each way, so a
                            // factor of 1.5 gives a 27 sp box. The offset moves the icon right by
                            // space3 without widening that box, and the tap area moves with the
                            // icon.
                            OneIcon(
                                painter = painterResource(R.drawable.shared_ic_info),
                                tint = OneTheme.colors.brand1,
                                contentDescription = null,
                                modifier = Modifier
                                    .offset(x = OneTheme.dimensions.space3)
                                    .clickable { showInfoDialog = true }
                            )
                        }
                    ),
                    style = OneTheme.typography.title3,
                    color = OneTheme.colors.title1
                )
            }
        }

        // Title and subtitle are skipped independently when null; the divider below still renders.
        pageIntro.subtitle?.let {
            OneText(
                text = it,
                color = OneTheme.colors.copy2,
                style = OneTheme.typography.copy3
            )
        }

        // Only vertical padding is set, with space7 above and space6 below, so the line spans the
        // column's full width.
        Divider(
            modifier = Modifier.padding(
                start = 0.dp,
                top = OneTheme.dimensions.space7,
                end = 0.dp,
                bottom = OneTheme.dimensions.space6
            ),
            color = OneTheme.colors.separator3
        )
    }
}
