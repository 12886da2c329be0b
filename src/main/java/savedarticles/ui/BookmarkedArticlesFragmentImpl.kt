/*
 * Shows the user's bookmarked articles as a paged list and switches to an empty-state view when
 * loading finishes with nothing to show. Paged data from the view model gets separator items
 * between adjacent saved articles before it reaches the adapter. The adapter's load-state listener
 * decides which child of the view switcher is visible. View model events scroll the list to the
 * top. A non-null bookmark state shows an undo snackbar whose listener reads this fragment's
 * viewModel and eventChannel.
 */
package savedarticles.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.LoadState
import androidx.paging.insertSeparators
import androidx.recyclerview.widget.LinearLayoutManager

import app.analytics.ContentViewEvent
import app.analytics.PageSource as TabbarTarget
import app.analytics.Screen
import app.model.EmptyStateModel
import app.savedarticles.presentation.BookmarkedArticlesViewModel
import ui.base.BaseFragment
import app.ui.extensions.collectInFragment
import app.ui.extensions.collectLatestInFragment
import app.ui.smoothScrollToPosition

import de.fenvatec.oneapp.core.shared.ui.binding.requireBinding
import de.fenvatec.oneapp.core.shared.ui.binding.viewBinding

import com.google.android.material.snackbar.Snackbar

import databinding.FragmentBookmarkedArticlesBinding

import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.core.shared.ui.binding.BindingHolder

import kotlinx.coroutines.flow.flatMapLatest

import app.ui.fragment.appearances

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

import tracking.TrackingModule

import app.menu.bindSearchMenu

class BookmarkedArticlesFragmentImpl : BaseFragment(), BindingHolder<FragmentBookmarkedArticlesBinding> {

    override val binding by viewBinding(FragmentBookmarkedArticlesBinding::inflate)

    val viewModel by viewModel<BookmarkedArticlesViewModel>()

    val eventChannel: TrackingModule = get()

    /**
     * Each appearance of the fragment switches to the view model's config flow, and flatMapLatest
     * drops the previous one, so every config value that arrives while visible is tracked as a
     * content view.
     */
    val pageTracking = appearances().flatMapLatest { viewModel.config }

    override fun releaseBinding(binding: FragmentBookmarkedArticlesBinding) {
    }

    override fun onClose() {
        viewModel.onReselected()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = requireBinding().root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectInFragment(pageTracking) { tracking ->
            eventChannel.track(ContentViewEvent(tracking))
        }

        val binding = requireBinding()
        val emptyStateModel = EmptyStateModel(
            icon = R.drawable.shared_ic_bookmark_active,
            titleText = getString(R.string.bookmarked_articles_title),
            descriptionText = getString(R.string.bookmarked_articles_description),
        )
        binding.emptyStateView.render(emptyStateModel)

        val layoutManager = LinearLayoutManager(context)
        val recyclerView = binding.newsListRecycler
        recyclerView.layoutManager = layoutManager

        val articleAdapter = SavedArticlesAdapter({}, Screen.BookmarkedScreen)

        // The listener fires on every load-state change, but it only acts once refresh is idle and
        // no more pages can be appended, so the list never flips to empty mid-load.
        articleAdapter.addLoadStateListener { states ->
            // We don't modify the ViewSwitcher while the refresh load state is not
            // [LoadState.NotLoading] or more pages can still be appended.
            if (states.source.refresh is LoadState.NotLoading && states.append.endOfPaginationReached) {
                // The item count includes separators; a finished load with zero items picks the
                // empty-state view, and one or more items picks the list.
                val displayedView = if (articleAdapter.itemCount >= 1) {
                    binding.newsListRecycler
                } else {
                    binding.emptyStateView
                }
                // A ViewSwitcher holds at most two children, so when the wrong one is visible a
                // single showNext reaches the other; checking first keeps repeated callbacks from
                // toggling back.
                if (binding.viewSwitcher.currentView != displayedView) {
                    binding.viewSwitcher.showNext()
                }
            }
        }

        collectLatestInFragment(viewModel.pagedBookmarks) { pagingData ->
            val pagingDataWithSeparator = pagingData.insertSeparators { before, after ->
                if (before is ReadArticlesState.SavedArticleState && after is ReadArticlesState.SavedArticleState) {
                    ReadArticlesState.SeparatorState
                } else {
                    null
                }
            }
            articleAdapter.submitData(pagingDataWithSeparator)
        }
        recyclerView.adapter = articleAdapter

        bindSearchMenu {
            viewModel.navigateToSearch(TabbarTarget.Gemerkt)
            true
        }

        val stateBinding = requireBinding()
        collectInFragment(viewModel.readonlyEvents) {
            if (it == BookmarkedArticlesViewModel.Event.ScrollToTop) {
                stateBinding.newsListRecycler.smoothScrollToPosition()
            }
        }

        // One indefinite snackbar is reused: each non-null bookmark state replaces its undo action
        // and shows it again, and null dismisses it.
        val snackbar = Snackbar.make(stateBinding.root, R.string.article_deleted, Snackbar.LENGTH_INDEFINITE)
        collectInFragment(viewModel.bookmarkState) {
            if (it != null) {
                snackbar.setAction(R.string.article_delete_restore, UndoClickListener(this, it)).show()
            } else {
                snackbar.dismiss()
            }
        }
    }
}
