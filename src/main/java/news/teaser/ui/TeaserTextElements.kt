/*
 * Renders the text block of a news teaser, picking one of six column layouts from the teaser size.
 * TeaserTextElements dispatches on teaser.size, and each layout stacks inline labels, a headline,
 * and usually summary and byline, varying only the headline style, padding and alignment. The
 * shared helpers put their own padding before the caller's modifier, and the summary and byline
 * helpers emit nothing for null text. Small news ticker teasers swap the byline for a wrapping row
 * of source and time, styled with objects fetched from the global Koin context.
 */
package news.teaser.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.google.accompanist.flowlayout.FlowRow
import app.ui.compose.OneText
import app.consent.callbacks.ContextStringCheck
import org.koin.core.context.GlobalContext as KoinHolder
import app.ui.extensions.TimestampFormatter
import news.teaser.model.Teaser
import news.teaser.model.TeaserSize
import news.teaser.model.TeaserType
import app.theme.OneTheme
import java.util.Date
import java.util.concurrent.TimeUnit

@Composable
internal fun TeaserTextElements(teaser: Teaser, modifier: Modifier = Modifier) {
    // Sizes not listed fall to the else branch and emit nothing, so such a teaser shows no text at
    // all.
    when (teaser.size) {
        TeaserSize.MediumCentered -> TextElementsMCentered(teaser, modifier)
        TeaserSize.XSmall -> TextElementsXS(teaser, modifier)
        TeaserSize.Small -> TextElementsS(teaser, modifier)
        TeaserSize.Medium -> TextElementsM(teaser, modifier)
        TeaserSize.Large -> TextElementsL(teaser, modifier)
        TeaserSize.XLarge -> TextElementsXL(teaser, modifier)
        else -> Unit
    }
}

@Composable
private fun TextElementsXS(teaser: Teaser, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only this layout gives the labels extra top padding, and it has no summary or byline, so
        // an XS teaser shows labels and headline only.
        TeaserInlineLabels(
            teaser = teaser,
            modifier = Modifier.padding(top = OneTheme.dimensions.space2)
        )
        TextElementHeadline(teaser.headline, style = OneTheme.typography.defaultStyle7)
    }
}

@Composable
private fun TextElementsS(teaser: Teaser, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TeaserInlineLabels(teaser)
        // bottomPadding space2 replaces the helper default of space3.
        TextElementHeadline(
            text = teaser.headline,
            bottomPadding = OneTheme.dimensions.space2,
            style = OneTheme.typography.headline3,
            modifier = Modifier.padding(end = OneTheme.dimensions.space4)
        )
        // Ticker teasers show source and time instead of the byline, so their byline is never
        // drawn here.
        if (teaser.teaserType == TeaserType.NewsTickerTeaser) {
            NewsTickerElements(teaser)
        } else {
            TextElementByline(
                teaser.byline,
                style = OneTheme.typography.byline2,
                modifier = Modifier.padding(end = OneTheme.dimensions.space4)
            )
        }
    }
}

@Composable
private fun TextElementsM(teaser: Teaser, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TeaserInlineLabels(teaser)
        TextElementHeadline(teaser.headline)
        TextElementSummary(teaser.summary)
        TextElementByline(teaser.byline)
    }
}

@Composable
private fun TextElementsMCentered(teaser: Teaser, modifier: Modifier = Modifier) {
    // This is the only layout that centres its children instead of aligning them to the start.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TeaserInlineLabels(teaser)
        TextElementHeadline(teaser.headline, style = OneTheme.typography.headline2)
        TextElementSummary(teaser.summary)
        TextElementByline(teaser.byline)
    }
}

@Composable
private fun TextElementsL(teaser: Teaser, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TeaserInlineLabels(teaser)
        TextElementHeadline(teaser.headline, style = OneTheme.typography.headline1)
        TextElementSummary(teaser.summary)
        TextElementByline(teaser.byline)
    }
}

@Composable
private fun TextElementsXL(teaser: Teaser, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TeaserInlineLabels(teaser)
        TextElementHeadline(teaser.headline, style = OneTheme.typography.defaultStyle6)
        TextElementSummary(teaser.summary)
        TextElementByline(teaser.byline)
    }
}

@Composable
private fun TextElementHeadline(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = OneTheme.colors.headline1,
    style: TextStyle = OneTheme.typography.headline2,
    bottomPadding: Dp = OneTheme.dimensions.space3
) {
    // The padding is applied before the caller's modifier, so it sits outside it: a background or
    // click area passed in does not cover the bottom gap.
    OneText(
        text = text,
        color = color,
        style = style,
        modifier = Modifier
            .padding(bottom = bottomPadding)
            .then(modifier)
    )
}

@Composable
private fun TextElementSummary(
    text: String?,
    modifier: Modifier = Modifier,
    color: Color = OneTheme.colors.copy1,
    style: TextStyle = OneTheme.typography.copy1
) {
    // A null summary emits nothing and takes no space, but an empty string still emits a text with
    // its space4 bottom padding.
    text?.let {
        OneText(
            text = it,
            color = color,
            style = style,
            modifier = Modifier
                .padding(bottom = OneTheme.dimensions.space4)
                .then(modifier)
        )
    }
}

@Composable
private fun TextElementByline(
    text: String?,
    modifier: Modifier = Modifier,
    color: Color = OneTheme.colors.byline1,
    style: TextStyle = OneTheme.typography.byline1
) {
    // Unlike the headline and summary helpers, the byline adds no padding of its own, so any
    // spacing comes only from the caller's modifier.
    text?.let {
        OneText(
            text = it,
            color = color,
            style = style,
            modifier = modifier
        )
    }
}

@Composable
private fun NewsTickerElements(teaser: Teaser) {
    // The row is built when either value is non-null, and a blank source is skipped inside it, so
    // a blank source with no date gives an empty row.
    if (teaser.source != null || teaser.publicationDateTime != null) {
        FlowRow {
            teaser.source?.takeIf { it.isNotBlank() }?.let { source ->
                val styleColon = OneTheme.colors.newsTickerSource1
                val styleMuunto = OneTheme.colors.newsTickerSource2
                // The source check decides which of the two source styles is used
                val style =
                    if (KoinHolder.get().get<ContextStringCheck>().isAllowed(LocalContext.current, source)) {
                        Pair(
                            first = styleColon,
                            second = OneTheme.typography.newsTickerSource1
                        )
                    } else {
                        Pair(
                            first = styleMuunto,
                            second = OneTheme.typography.newsTickerSource2
                        )
                    }
                // The Pair holds the colour as first and the text style as second, and the end
                // padding of space2 separates the source from the time.
                OneText(
                    text = source,
                    color = style.first,
                    style = style.second,
                    modifier = Modifier.padding(end = OneTheme.dimensions.space2)
                )
            }

            teaser.publicationDateTime?.let {
                // The formatter is resolved from the global Koin context each time this branch
                // composes, so it must be registered before this composable runs.
                val timestampFormatter: TimestampFormatter = KoinHolder.get().get<TimestampFormatter>()
                // toMinutes truncates, so 10 minutes 59 seconds gives 10 and still counts as
                // fresh, while 11 minutes gives 11. A future date gives a negative age, which also
                // passes the ≤ 10 test. The age is taken from the device clock at composition and
                // only changes when this recomposes.
                val ageInMinutes = TimeUnit.MILLISECONDS.toMinutes(
                    Date().time - it.time
                )
                // The formatter gets the raw epoch milliseconds, and the age above only picks the
                // colour, never the text.
                val formatted = timestampFormatter.formatTimestamp(it.time)
                // Entries up to ten minutes old get the first time colour
                val styleColon =
                    if (ageInMinutes <= 10) OneTheme.colors.newsTickerTime1 else OneTheme.colors.newsTickerTime2
                val styleMuunto = OneTheme.typography.newsTickerTime1

                val style = Pair(styleColon, styleMuunto)

                OneText(
                    text = formatted,
                    color = style.first,
                    style = style.second,
                    modifier = Modifier.padding(end = OneTheme.dimensions.space4)
                )
            }
        }
    }
}
