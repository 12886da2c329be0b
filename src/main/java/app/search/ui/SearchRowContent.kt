/*
 * Composes a search row by wrapping SearchResultContent for the item and adapter in
 * OneThemeWithDefaults, so the teaser is drawn under the theme; it skips and traces by the same
 * rules as SearchItemContent.
 */
package app.search.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.theme.OneThemeWithDefaults

class SearchRowContent(
  @JvmField val item: SearchItem,
  @JvmField val holder: SearchListAdapter,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        if (int and 0b1011 != 0b0010 || composer.skipping.not()) {
            if (isTraceInProgress()) {
                traceEventStart(-1892758015, int, -1, "de.fenvatec.oneapp.oneapp.search.impl.ui.SearchListAdapter.onBindViewHolder.<anonymous>.<anonymous> (SearchListAdapter.kt:100)")
            }
            // The lambda key -1481707250 matches the trace key that SearchResultContent reports,
            // and a new SearchResultContent is built on each run of this body.
            OneThemeWithDefaults(
                null,
                null,
                false,
                composableLambda(composer, -1481707250, true, SearchResultContent(item, holder)),
                composer,
                3072,
                7,
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else /* skipping */ {
            composer.skipToGroupEnd()
        }
    }
}
