/*
 * Hosts the content menu as a Compose screen driven by a Koin-injected ContentMenuViewModel, and
 * wires the search menu action to navigation and tracking. A fresh ComposeView is built on each
 * onCreateView, and the search menu is bound right after it is built.
 */
package app.contentmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.analytics.PageSource
import app.analytics.SearchClickedEvent
import app.menu.bindSearchMenu
import contentmenu.ui.compose.ContentMenuScreen
import de.fenvatec.oneapp.oneapp.contentmenu.ui.ContentMenuFragment
import navigation.SearchClickIntent
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContentMenuFragmentImpl : ContentMenuFragment() {

    private val viewModel: ContentMenuViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(inflater.context).apply {
        // Ties disposal of the composition to the view tree's lifecycle, so it follows the
        // fragment's view rather than the fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ContentMenuScreen(viewModel)
        }
    }.also {
        // The search handler always returns true, after navigating and tracking.
        bindSearchMenu { viewModel.dispatchRessortSearch() }
    }

    /**
     * Uses the view model's navigation and tracking modules: it navigates to search first, then
     * records a search click with the Ressorts page source.
     */
    private fun ContentMenuViewModel.dispatchRessortSearch(): Boolean =
        true.also {
            navigationModule.navigate(SearchClickIntent)
            trackingModule.track(
                SearchClickedEvent(PageSource.Ressorts)
            )
        }
}
