/*
 * Renders content elements as lazy list rows, picking each row's composable by the element's
 * runtime type: teasers, headers drawn as title text, and inline text drawn as body copy. The
 * builder is itself a function over LazyListScope, so it can be handed straight to a lazy list as
 * its content.
 */
package fontscale

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import app.analytics.Screen
import app.model.Content
import app.model.ContentHeader
import app.model.TextInline
import app.theme.OneTheme
import app.theme.defaultContentWidth
import app.ui.compose.OneTextInlines
import news.teaser.Teaser
import news.teaser.model.Teaser
import textformat.toTextInlines

/**
 * Adds one list row per content element; unsupported elements render nothing.
 */
class SettingsLazyListBuilder(
    val items: List<Content>,
    val modifier: Modifier,
) : (LazyListScope) -> Unit {

    /**
     * Adds one item per element in list order, so an empty list adds no rows. Headers add vertical
     * spacing on top of the shared modifier, while inline text gets only the content width.
     */
    override fun invoke(scope: LazyListScope) {
        scope.items(items) { content ->
            when (content) {
                is Teaser -> Teaser(content, docType = Screen.UnknownScreen, adUnit = null)
                is ContentHeader -> OneTextInlines(
                    content.toTextInlines(),
                    OneTheme.colors.title1,
                    OneTheme.typography.title1,
                    modifier.defaultContentWidth().padding(vertical = OneTheme.dimensions.space4),
                )
                is TextInline -> OneTextInlines(listOf(content), OneTheme.colors.copy1, OneTheme.typography.copy1, modifier.defaultContentWidth())
                else -> {}
            }
        }
    }
}
