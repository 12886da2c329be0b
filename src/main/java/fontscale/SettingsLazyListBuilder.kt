package fontscale

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import app.analytics.Screen
import app.model.Content
import app.model.ContentHeader
import app.model.TextBlock
import app.theme.OneTheme
import app.theme.defaultContentWidth
import app.ui.compose.OneTextInlines
import news.teaser.Teaser
import teaserview.TeaserCard
import textformat.toTextInlines

/**
 * Adds one list row per content element; unsupported elements render nothing.
 */
class SettingsLazyListBuilder(
    val items: List<Content>,
    val modifier: Modifier,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.items(items) { content ->
            when (content) {
                is Teaser -> TeaserCard(content, origin = Screen.Origin.SETTINGS, onClick = null)
                is ContentHeader -> OneTextInlines(
                    content.toTextInlines(),
                    OneTheme.colors.sectionTitle,
                    OneTheme.typography.title,
                    modifier.defaultContentWidth().padding(vertical = OneTheme.dimens.spacingMedium),
                )
                is TextBlock -> TextBlockEntry(content.inlines, modifier.defaultContentWidth())
                else -> {}
            }
        }
    }
}
