/*
 * Shows the read articles as a paged list, or an empty state when there are no articles to show,
 * switching between the two as the list finishes loading. Paging data from the view model gets a
 * header row and separator rows before it goes to the adapter. The screen's UI state is tracked
 * each time the screen appears. The view model's scroll-to-top events move the list. The search
 * menu navigates and records a search click. A delete click on a row creates and shows the delete
 * dialog through the child fragment manager.
 */
package savedarticles.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import androidx.paging.insertSeparators
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.ContentViewEvent
import app.analytics.PageSource
import app.analytics.Screen
import app.analytics.SearchClickedEvent
import app.menu.bindSearchMenu
import app.model.Tracking as ContentAction
import app.model.EmptyStateModel
import app.savedarticles.presentation.ReadArticlesViewModel
import app.ui.extensions.collectInFragment
import app.ui.extensions.collectLatestInFragment
import app.ui.fragment.appearances
import app.ui.smoothScrollToPosition
import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.core.shared.ui.binding.BindingHolder
import de.fenvatec.oneapp.core.shared.ui.binding.requireBinding
import de.fenvatec.oneapp.core.shared.ui.binding.viewBinding
import de.fenvatec.oneapp.news.savedarticles.impl.databinding.FragmentReadArticlesBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import navigation.SearchClickIntent as FeedbackDismissAction
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import savedarticles.ui.ReadArticlesState.HeaderState
import savedarticles.ui.ReadArticlesState.SavedArticleState as SavedArticle
import savedarticles.ui.ReadArticlesState.SeparatorState
import tracking.TrackingModule
import ui.base.AbstractScreenFragment
import ui.base.DeleteAllReadArticleDialogFragment

/////////////////////////////////////////////////////////////////
// saved articles ui
/////////////////////////////////////////////////////////////////
class ReadArticlesFragment : AbstractScreenFragment(), BindingHolder<FragmentReadArticlesBinding> {

    override val binding by viewBinding(FragmentReadArticlesBinding::inflate)
    private val viewModel: ReadArticlesViewModel by viewModel()
    private val navigator: TrackingModule = get()

    /**
     * Each emission of appearances() restarts collection of the view model's UI state, cancelling
     * the previous collection, so state is only followed after the latest appearance.
     */
    private val viewStateFlow: Flow<ContentAction?> = appearances().flatMapLatest {
        viewModel.uiState
    }

    /**
     * Nothing is released here, so the binding is left to the delegate.
     */
    override fun releaseBinding(binding: FragmentReadArticlesBinding) = Unit

    /**
     * Closing the screen is forwarded to the view model as a reselection.
     */
    override fun onClose() {
        viewModel.onReselected()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view comes from the binding the viewBinding delegate creates, not from the inflater
        // passed in.
        return this.requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Every UI state value, null included, is wrapped in a content view event and sent to
        // tracking.
        collectInFragment(viewStateFlow) {
            navigator.track(ContentViewEvent(it))
        }

        val binding = requireBinding()

        binding.emptyStateView.render(
            EmptyStateModel(
                icon = null,
                titleText = getString(R.string.read_articles_title),
                descriptionText = getString(R.string.read_articles_description)
            )
        )

        val manager = LinearLayoutManager(context)
        binding.newsListRecycler.layoutManager = manager

        // The dialog is created by class name through the child fragment manager's fragment
        // factory, the same route the framework uses to recreate fragments, so a factory that maps
        // this name can supply its own subclass. A class without a canonical name throws instead.
        // The dialog gets no arguments and no tag.
        val adapter = SavedArticlesAdapter(
            onDeleteClick = {
                val factory = childFragmentManager.fragmentFactory
                val loader = requireContext().classLoader
                val name = DeleteAllReadArticleDialogFragment::class.java.canonicalName ?: error("Can't instantiate a non canonical class")
                val instance: DeleteAllReadArticleDialogFragment = factory.instantiate(loader, name) as DeleteAllReadArticleDialogFragment

                instance.arguments = null
                instance.show(childFragmentManager, null)
            },
            source = Screen.ReadScreen
        )
        // Shows the empty state when only the header is left
        adapter.addLoadStateListener { l ->
            if (l.source.refresh is LoadState.NotLoading) {
                // The header is always inserted, so one item means no articles. For example,
                // itemCount 1 picks the empty state and itemCount 3 (header, article, separator or
                // article) picks the list. Only a finished refresh triggers this.
                val target = if(adapter.itemCount < 2) {
                    binding.emptyStateView
                } else {
                    binding.newsListRecycler
                }
                // showNext only advances to the next child, so flipping only when the current view
                // differs keeps repeated load states from toggling away from the target.
                if (binding.switcher.currentView != target) {
                    binding.switcher.showNext()
                }
            }
        }

        collectLatestInFragment(viewModel.pagingData) {
            // The header goes first. A separator is added only between two consecutive saved
            // articles. For example, [Header, A, B] becomes [Header, A, Separator, B], with
            // nothing between the header and A because the header is not a saved article.
            val data: PagingData<ReadArticlesState> = it
                .insertHeaderItem(item = HeaderState) // Header
                .insertSeparators { before: ReadArticlesState?, after: ReadArticlesState? ->
                    when (before) {
                        is SavedArticle -> {
                            if (after is SavedArticle) {
                                SeparatorState
                            } else {
                                null
                            }
                        }
                        else -> {
                            null
                        }
                    }
                }

            // Because collection uses the latest value, new paging data cancels submission of the
            // previous data.
            adapter.submitData(data)
        }

        binding.newsListRecycler.adapter = adapter

        collectInFragment(viewModel.events) { event ->
            when (event) {
                // A scroll-to-top event from the view model smoothly scrolls the list.
                ReadArticlesViewModel.State2.ScrollToTop -> {
                    binding.newsListRecycler.smoothScrollToPosition()
                }
            }
        }

        // A search click navigates first and then records the click with the read page as source.
        // The lambda returns true.
        bindSearchMenu {
            viewModel.navigationModule.navigate(FeedbackDismissAction)
            viewModel.trackingModule.track(SearchClickedEvent(PageSource.Gelesen))
            true
        }
    }

}
