/*
 * Hosts the personalized feed as a Compose screen without any push handling. onCreateView builds a
 * ComposeView that shows FeedScreen for the personalized view model. onViewCreated then runs
 * setupCompose and sets the page type menu for the MyTenant source.
 */
package news.feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.analytics.PageSource
import app.article.state.PersonalizedFeedViewModel
import tracking.TrackingModule
import feed.ui.FeedScreen
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import page.fragment.BasePageFragment

class MyPersonalizedFragmentImpl : BasePageFragment(), PageHost {
    override val viewModel: PersonalizedFeedViewModel by viewModel()
    /**
     * Resolved from Koin when the fragment is constructed.
     */
    override val feedRouter: TrackingModule = get()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Composition is disposed with the view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))

            setContent {
                FeedScreen(viewModel = viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupCompose()

        setupPageTypeMenu(PageSource.MyTenant)
    }

    override fun onOpen() {
    }

}
