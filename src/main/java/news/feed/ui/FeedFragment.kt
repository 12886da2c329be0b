/*
 * Shared setup for PageHost fragments: one helper tracks ad info, the other sends search clicks to
 * the view model.
 */
package news.feed.ui

import androidx.fragment.app.Fragment
import app.analytics.ContentViewEvent
import app.analytics.PageSource
import app.menu.bindSearchMenu
import app.ui.extensions.collectInFragment
import app.ui.fragment.appearances
import kotlinx.coroutines.flow.flatMapLatest

internal fun <T> T.setupCompose()
        where T : Fragment, T : PageHost {
    // On each appearance, flatMapLatest restarts adInfo collection and drops the previous one.
    // Each emitted value is tracked as a ContentViewEvent.
    collectInFragment(appearances()
        .flatMapLatest { viewModel.adInfo }) { adInfo ->
            feedRouter.track(ContentViewEvent(adInfo))
        }
}

internal fun <T> T.setupPageTypeMenu(pageType: PageSource)
        where T : Fragment, T : PageHost {
    bindSearchMenu {
        viewModel.onSearchClicked(pageType)
        true
    }
}
