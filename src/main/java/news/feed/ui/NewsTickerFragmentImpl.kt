/*
 * Shows the news ticker feed in a ComposeView that renders FeedScreen from a NewsTickerViewModel
 * obtained through Koin. The fragment exposes that same view model as its PageHost viewModel.
 * After the view is created it runs setupCompose and then setupPageTypeMenu with the Newsticker
 * page source. onOpen restarts the feed by marking it as refreshing and collapsing every cluster.
 */
package news.feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.analytics.PageSource
import app.article.state.BaseFeedViewModel
import app.article.state.NewsTickerViewModel
import tracking.TrackingModule
import de.fenvatec.oneapp.news.feed.ui.NewsTickerFragment
import feed.ui.FeedScreen
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewsTickerFragmentImpl : NewsTickerFragment(), PageHost {

    private val tickerViewModel: NewsTickerViewModel by viewModel()
    /**
     * Resolved from Koin eagerly when the fragment is constructed, not lazily; feedRouter returns
     * this same instance.
     */
    private val tracker: TrackingModule = get()

    override val feedRouter: TrackingModule
        get() = tracker

    override val viewModel: BaseFeedViewModel<*> get() = tickerViewModel

    override fun onOpen() {
        tickerViewModel.run {
            refreshableFeed.setRefreshing(true)
            // An empty set leaves no cluster expanded.
            expandedClusters.value = emptySet()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view lifecycle is destroyed, even if the fragment
        // itself lives on.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            FeedScreen(tickerViewModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupCompose()
        setupPageTypeMenu(PageSource.Newsticker)
    }
}
