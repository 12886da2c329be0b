/*
 * Shows one department's feed in Compose, building a DepartmentPageViewModel through Koin from the
 * departmentId navigation argument. Through HasTitle, the view model's state also serves as the
 * page title. onViewCreated attaches content-view tracking and a search menu whose clicks are
 * reported as PageSource.RessortPage.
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
import app.article.state.DepartmentPageViewModel
import tracking.TrackingModule
import app.web.HasTitle
import org.koin.core.parameter.parametersOf
import de.fenvatec.oneapp.news.feed.ui.DepartmentPageFragment
import feed.ui.FeedScreen
import kotlinx.coroutines.flow.StateFlow
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import page.fragment.DepartmentPageFragmentArgs

class DepartmentPageFragmentImpl :
    DepartmentPageFragment(),
    PageHost,
    HasTitle {
    private val args by navArgs<DepartmentPageFragmentArgs>()

    /**
     * Koin passes args.departmentId to the view model's factory. navArgs reads the fragment
     * arguments on first access, so this view model must not be touched before the arguments are
     * set.
     */
    private val departmentViewModel by viewModel<DepartmentPageViewModel> {
        parametersOf(args.departmentId)
    }

    override val viewModel: BaseFeedViewModel<*>
        get() = departmentViewModel
    override val feedRouter: TrackingModule = get()

    /**
     * The view model's state flow is passed through unchanged, so each CharSequence it emits, or
     * null, becomes the title.
     */
    override val title: StateFlow<CharSequence?>
        get() = departmentViewModel.state

    override fun onOpen() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts the fragment into the options menu so that it can contribute items such as the
        // search entry bound in onViewCreated.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Ties the composition's lifetime to the view, so it is torn down when the view is
            // destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
            )
            setContent {
                FeedScreen(viewModel = departmentViewModel)
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupCompose()
        setupPageTypeMenu(PageSource.RessortPage)
    }
}
