/*
 * Builds the label row above a teaser's headline from its content labels and kicker, wrapping them
 * over as many lines as needed.
 */
package news.teaser.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.consent.callbacks.ResultMapper
import app.theme.OneTheme
import com.google.accompanist.flowlayout.FlowRow
import news.teaser.model.Teaser
import news.teaser.model.TeaserLabel
import org.koin.core.context.GlobalContext

/** The labels above the headline: the article's content labels, then the kicker. */
@Composable
internal fun TeaserInlineLabels(teaser: Teaser, modifier: Modifier = Modifier) {
    // Content labels keep their order and the kicker comes last; a blank kicker is dropped, so
    // labels [a, b] with kicker "  " give two labels.
    val labels = teaser.labels?.content.orEmpty().map { GlobalContext.get().get<ResultMapper>().transform(it) } +
        listOfNotNull(teaser.kicker?.takeIf { it.isNotBlank() }?.let { TeaserLabel.Kicker(it) })
    // With no labels nothing is drawn, not even the bottom padding.
    if (labels.isNotEmpty()) {
        FlowRow(modifier = modifier.padding(bottom = OneTheme.dimensions.space2)) {
            labels.forEach {
                Box(Modifier.padding(end = OneTheme.dimensions.space1)) { TeaserLabel(it, teaser.size) }
            }
        }
    }
}
