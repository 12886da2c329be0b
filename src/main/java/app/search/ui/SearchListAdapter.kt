/*
 * Turns a list of SearchItem values into RecyclerView rows. Each item kind maps to a layout
 * resource ID in getItemViewType. onCreateViewHolder turns that ID back into an inflated
 * ViewBinding holder, and onBindViewHolder fills the holder with text, click listeners or Compose
 * content. List updates go through ListAdapter, which diffs the old and new lists with
 * DiffCallback and rebinds only the positions that changed. The three constructor callbacks are
 * stored and handed to row listeners or composables at bind time.
 */
package app.search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.analytics.Screen
import app.core.databinding.DividerBinding
import app.core.databinding.TeaserBinding
import app.search.StartSearchClickListener
import app.search.LastSearchClickListener
import app.search.databinding.LastSearchBinding
import app.search.databinding.SearchHeaderBinding
import app.search.databinding.SearchIntroBinding
import app.search.databinding.StartSearchBinding
import feed.ui.PageTitle
import app.theme.OneTheme
import app.theme.OneThemeWithDefaults
import app.theme.defaultContentWidth
import app.consent.TORR.StZ.R
import news.teaser.ui.LegacyTeaserRow

class SearchListAdapter(
    private val onStartSearchClicked: () -> Unit,
    private val onLastSearchClicked: (searchTerm: String) -> Unit,
    private val onIntroAction: () -> Screen,
) : ListAdapter<SearchItem, SearchListAdapter.BindingViewHolder>(DiffCallback) {

    /**
     * One subclass per row kind, so onBindViewHolder can reach the typed binding by checking the
     * holder's class.
     */
    abstract class BindingViewHolder(open val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        data class StartSearch(override val binding: StartSearchBinding) : BindingViewHolder(binding)
        data class SearchHeader(override val binding: SearchHeaderBinding) : BindingViewHolder(binding)
        data class LastSearch(override val binding: LastSearchBinding) : BindingViewHolder(binding)
        data class SearchIntro(override val binding: SearchIntroBinding) : BindingViewHolder(binding)
        data class Teaser(override val binding: TeaserBinding) : BindingViewHolder(binding)
        data class Divider(override val binding: DividerBinding) : BindingViewHolder(binding)
    }

    object DiffCallback : DiffUtil.ItemCallback<SearchItem>() {
        /**
         * Kinds that appear at most once per list match on type alone, so StartSearch("a")
         * followed by StartSearch("ab") counts as the same row and is updated in place rather than
         * removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
            return when {
                oldItem is SearchItem.StartSearch && newItem is SearchItem.StartSearch -> true
                oldItem is SearchItem.SearchHeader && newItem is SearchItem.SearchHeader -> true
                oldItem is SearchItem.Divider && newItem is SearchItem.Divider -> true
                oldItem is SearchItem.LastSearch && newItem is SearchItem.LastSearch -> true
                oldItem is SearchItem.SearchIntro && newItem is SearchItem.SearchIntro -> true
                // teasers count as the same item when they point to the same reference
                oldItem is SearchItem.Teaser && newItem is SearchItem.Teaser -> oldItem.teaser.reference == newItem.teaser.reference
                else -> false
            }
        }

        /**
         * Uses data-class equality, so in the example above the differing searchTerm marks the row
         * as changed and it gets rebound.
         */
        override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
            return oldItem == newItem
        }

        /**
         * A non-null payload lets the default item animator reuse the existing holder instead of
         * cross-fading a new one. The value itself is never read, because only the two-argument
         * onBindViewHolder is overridden, so the row is fully rebound.
         */
        override fun getChangePayload(oldItem: SearchItem, newItem: SearchItem): Any = 0
    }

    /**
     * Layout resource IDs serve as view types because they are distinct ints. The exhaustive when
     * over the sealed class forces a new SearchItem subtype to be given a type here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (this.getItem(position)) {
            is SearchItem.StartSearch -> R.layout.item_start_search
            is SearchItem.SearchHeader -> R.layout.item_search_header
            is SearchItem.SearchIntro -> R.layout.item_search_intro
            is SearchItem.LastSearch -> R.layout.item_last_search
            is SearchItem.Teaser -> R.layout.item_legacy_teaser
            is SearchItem.Divider -> R.layout.item_list_divider
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BindingViewHolder {
        // Must cover every ID returned by getItemViewType; an ID with no branch falls to the error
        // branch and throws.
        return when (viewType) {
            R.layout.item_start_search -> {
                BindingViewHolder.StartSearch(
                    StartSearchBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                )
            }
            R.layout.item_search_header -> {
                BindingViewHolder.SearchHeader(
                    SearchHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                )
            }
            R.layout.item_search_intro -> {
                BindingViewHolder.SearchIntro(
                    SearchIntroBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    )
                )
            }
            R.layout.item_last_search -> {
                BindingViewHolder.LastSearch(
                    LastSearchBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                )
            }
            // Teaser and divider bindings are inflated with the two-argument form, unlike the rows
            // above, which pass attachToParent false explicitly.
            R.layout.item_legacy_teaser -> BindingViewHolder.Teaser(
                TeaserBinding.inflate(LayoutInflater.from(parent.context), parent),
            )
            R.layout.item_list_divider -> BindingViewHolder.Divider(
                DividerBinding.inflate(LayoutInflater.from(parent.context), parent),
            )
            else -> error("Unsupported view type $viewType")
        }
    }

    /**
     * Each branch checks that the item matches its holder kind. These match as long as
     * getItemViewType and onCreateViewHolder stay in step. If they did not, the bind would be
     * skipped silently and the recycled row would keep its previous content.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder,
        position: Int,
    ) {
        val item = this.getItem(position)

        when (holder) {
            is BindingViewHolder.LastSearch -> {
                if (item is SearchItem.LastSearch) {
                    with(holder.binding) {
                        this.titleTextView.text = item.searchTerm
                        // The listener is set again on every bind because holders are recycled
                        // across positions, and a stale listener would report the wrong item.
                        root.setOnClickListener(LastSearchClickListener(onLastSearchClicked, item))
                    }
                }
            }

            is BindingViewHolder.SearchHeader -> {
                if (item is SearchItem.SearchHeader) {
                    with(holder.binding) {
                        // Only LAST_SEARCH is handled, and its title comes from a string resource
                        // rather than from the item.
                        when (item.type) {
                            SearchKey.LAST_SEARCH -> {
                                textView.text = textView.context.getString(R.string.last_search_title)
                            }
                        }
                    }
                }
            }

            is BindingViewHolder.StartSearch -> {
                if (item is SearchItem.StartSearch) {
                    with(holder.binding) {
                        // The search term is inserted as a format argument of the string resource.
                        this.titleTextView.text =
                            this.titleTextView.context.getString(
                                R.string.start_search_for_term,
                                item.searchTerm,
                            )
                        root.setOnClickListener(
                            StartSearchClickListener(onStartSearchClicked),
                        )
                    }
                }
            }

            is BindingViewHolder.SearchIntro -> {
                if (item is SearchItem.SearchIntro) {
                    // setContent replaces whatever composition the recycled view held before, so
                    // the intro always shows the current item's pageIntro.
                    holder.binding.composeIntro.setContent {
                        OneThemeWithDefaults {
                            PageTitle(
                                item.pageIntro,
                                modifier = Modifier
                                    .defaultContentWidth()
                                    .padding(
                                        start = OneTheme.dimensions.space5,
                                        end = OneTheme.dimensions.space5,
                                    ),
                            )
                        }
                    }
                }
            }

            is BindingViewHolder.Teaser -> {
                if (item is SearchItem.Teaser) {
                    with(holder.binding) {
                        // The composition is disposed when the view leaves the window, so a
                        // detached teaser row does not keep its composition running.
                        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                        composeView.setContent {
                            OneThemeWithDefaults {
                                // onIntroAction is passed through unchanged, so every teaser row
                                // shares the callback given to the adapter.
                                LegacyTeaserRow(item.teaser, onIntroAction)
                            }
                        }
                    }
                }
            }
        }
    }
}
