/*
 * Sealed contract exposing a feed's view model and tracker; closing reselects the feed.
 */
package news.feed.ui

import app.article.state.BaseFeedViewModel
import tracking.TrackingModule
import app.web.WebViewCallback

sealed interface PageHost : WebViewCallback {
    val viewModel: BaseFeedViewModel<*>

    val feedRouter: TrackingModule

    override fun onClose() {
        viewModel.onReselected()
    }
}
