/*
 * Composes a search result's teaser: it casts the item to SearchItem.Teaser, takes a value from
 * the adapter's onIntroAction for Teaser's third argument, and renders Teaser with the item's
 * tracking data and an AdsViewModel. It skips under the same change-mask rule as
 * SearchItemContent.
 */
package app.search.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.ads.viewmodel.AdsViewModel
import app.teaser.Teaser
import bm.c1_2
import com.google.android.gms.internal.ads.im_2

class SearchResultContent(
  @JvmField val item: SearchItem,
  @JvmField val holder: SearchListAdapter,
  ) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        if (int and 0b1011 != 0b0010 || composer.skipping.not()) {
            if (isTraceInProgress()) {
                traceEventStart(-1481707250, int, -1, "de.fenvatec.oneapp.oneapp.search.impl.ui.SearchListAdapter.onBindViewHolder.<anonymous>.<anonymous>.<anonymous> (SearchListAdapter.kt:101)")
            }
          // The item must be a SearchItem.Teaser; any other subtype throws ClassCastException.
          val teaser= (item as SearchItem.Teaser).teaser
          val view = holder.onIntroAction()
          // Null tracking is passed as null without calling im_2.d.
          Teaser(
              teaser,
              null,
              view,
              item.teaser.tracking?.let { im_2.d(it) },
              null,
              null,
              null,
              // resolved from the global dependency container
              c1_2.c().a.b.a<AdsViewModel>(null, AdsViewModel::class, null),
              composer,
              8,
              114,
          )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else /* skipping */ {
            // Leaves the previously composed teaser in place.
            composer.skipToGroupEnd()
        }
    }
}
