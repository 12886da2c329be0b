/*
 * Shows a topic's feed in a fragment. The topic id from the navigation arguments picks the view
 * model, whose state is also given as the toolbar title, and the compose view draws the feed
 * screen from that model.
 */
package news.feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import app.analytics.PageSource
import app.article.state.BaseFeedViewModel
import app.article.state.TopicPageViewModel
import tracking.TrackingModule
import app.web.HasTitle
import de.fenvatec.oneapp.news.feed.ui.TopicPageFragment
import feed.ui.FeedScreen
import kotlinx.coroutines.flow.StateFlow
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import page.fragment.TopicPageFragmentArgs

/** A topic's page: its feed, with the topic's title in the toolbar. */
class TopicPageFragmentImpl :
    TopicPageFragment(),
    PageHost,
    HasTitle {
    private val args by navArgs<TopicPageFragmentArgs>()

    /**
     * Koin builds the view model lazily with the topic id as its parameter, so the arguments are
     * read only on first access.
     */
    private val topicViewModel by viewModel<TopicPageViewModel> {
        parametersOf(args.topicId)
    }

    override val viewModel: BaseFeedViewModel<*>
        get() = topicViewModel
    /**
     * Resolved from Koin when the fragment is constructed, not lazily.
     */
    override val feedRouter: TrackingModule = get()

    override val title: StateFlow<CharSequence?>
        get() = topicViewModel.state

    /**
     * Opening the page needs no action here.
     */
    override fun onOpen() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts in to options menu callbacks.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle ends, which can come before the
            // fragment's.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                FeedScreen(viewModel = topicViewModel)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCompose()
        setupPageTypeMenu(PageSource.RessortPage)
    }
}
