/*
 * Hosts the tenant-plus feed as a Compose screen backed by a Koin-provided FeedViewModel.
 * onCreateView builds the ComposeView, then onViewCreated wires content-view tracking and the
 * search menu, reporting searches under PageSource.TenantPlus. The PageHost members hand the same
 * view model and tracker to those shared helpers.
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
import app.article.state.FeedViewModel
import tracking.TrackingModule
import de.fenvatec.oneapp.news.feed.ui.BrandPlusFragment
import feed.ui.FeedScreen
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class BrandPlusFragmentImpl : BrandPlusFragment(), PageHost {
    /**
     * Resolved lazily from Koin with no parameters; this one instance drives both the Compose
     * screen and the PageHost viewModel.
     */
    private val feedViewModel by viewModel<FeedViewModel>()

    override val viewModel: BaseFeedViewModel<*>
        get() = feedViewModel

    override val feedRouter: TrackingModule = get()

    override fun onOpen() = Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, not when the
        // fragment itself is.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
        )
        setContent {
            FeedScreen(viewModel = feedViewModel)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupCompose()
        setupPageTypeMenu(PageSource.TenantPlus)
    }
}
