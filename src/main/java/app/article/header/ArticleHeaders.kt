/*
 * Defines the composables for the header text items. Each one draws text with its own theme color
 * and typography at the default content width, followed by bottom spacing. Author and Summary
 * render lists of inline text pieces, while Kicker, Headline and PublicationDateTime draw a single
 * string.
 */
package app.article.header

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.model.TextContent as ContentItem
import app.model.TextInline
import app.theme.OneTheme
import app.theme.defaultContentWidth
import app.ui.compose.OneText
import app.ui.compose.OneTextInlines
import app.consent.TORR.StZ.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Only this composable forwards inline clicks. Summary renders the same kind of inline content but
 * passes no click handler.
 */
@Composable
fun Author(
    text: ContentItem,
    onClick: (TextInline) -> Unit
) {
    OneTextInlines(
        textInlines = text.content,
        color = OneTheme.colors.byline1,
        style = OneTheme.typography.byline1,
        modifier = Modifier.defaultContentWidth().padding(
            bottom = OneTheme.dimensions.spacingMedium
        ),
        onInlineTextClick = onClick
    )
}

/**
 * The headline is followed by small spacing. This is more than the tiny gap under the kicker and
 * less than the medium gap under the author and summary.
 */
@Composable
fun Headline(text: String) {
    OneText(
        text = text,
        color = OneTheme.colors.headline1,
        style = OneTheme.typography.headline1,
        modifier = Modifier.defaultContentWidth().padding(bottom = OneTheme.dimensions.spacingSmall),
    )
}

@Composable
fun Kicker(text: String) {
    OneText(
        text = text,
        color = OneTheme.colors.kicker1,
        style = OneTheme.typography.kicker1,
        modifier = Modifier.defaultContentWidth().padding(bottom = OneTheme.dimensions.spacingTiny),
    )
}

/**
 * The date is formatted as the day without a leading zero, the full month name in the device's
 * default locale, the year and 24-hour time. The result fills the article_date_time string
 * resource. SimpleDateFormat uses the default time zone and is rebuilt on each recomposition.
 */
@Composable
fun PublicationDateTime(dateTime: Date){
    OneText(
        text = stringResource(
            id = R.string.article_date_time,
            SimpleDateFormat("d. MMMM yyyy, HH:mm", Locale.getDefault()).format(dateTime),
        ),
        color = OneTheme.colors.publicationDateTime1,
        style = OneTheme.typography.publicationDateTime1,
        modifier = Modifier.defaultContentWidth().padding(
            bottom = OneTheme.dimensions.spacingSmall
        ),
    )
}

/**
 * The summary uses body copy styling instead of a header style and leaves out onInlineTextClick.
 */
@Composable
fun Summary(text: ContentItem) {
    OneTextInlines(
        textInlines = text.content,
        color = OneTheme.colors.copy1,
        style = OneTheme.typography.copy1,
        modifier = Modifier.defaultContentWidth().padding(
            bottom = OneTheme.dimensions.spacingMedium
        )
    )
}
