/*
 * Composes one search item: it is called with a change mask, skips when allowed, and otherwise
 * draws SearchItemBody inside OneThemeWithDefaults, wrapped in trace events while tracing is on.
 */
package app.search.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.theme.OneThemeWithDefaults

class SearchItemContent(
    @JvmField val item: SearchItem,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        // Work is skipped only when the masked bits equal 0b0010 and the composer allows skipping;
        // e.g. int=2 can skip, int=3 masks to 3 and always draws.
        if (int and 0b1011 != 0b0010 || composer.skipping.not()) {
            if (isTraceInProgress()) {
                traceEventStart(1322667234, int, -1, "de.fenvatec.oneapp.oneapp.search.impl.ui.SearchListAdapter.onBindViewHolder.<anonymous>.<anonymous> (SearchListAdapter.kt:82)")
            }
            OneThemeWithDefaults(
                null,
                null,
                false,
                composableLambda(composer, 1733717999, true, SearchItemBody(item)),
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
