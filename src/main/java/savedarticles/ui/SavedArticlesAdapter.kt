/*
 * Shows a paged list of saved articles in three row kinds: a header with a delete button, article
 * teasers drawn with Compose, and dividers. getItemViewType maps each ReadArticlesState subtype to
 * a layout id, onCreateViewHolder turns that id into the matching ItemViewHolder, and
 * onBindViewHolder fills it by wiring the delete click or setting Compose content.
 * ItemDiffCallback decides which rows match and which rows changed when new paging data is
 * submitted.
 */
package savedarticles.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ads.viewmodel.AdsViewModel
import app.analytics.Screen
import app.theme.OneThemeWithDefaults
import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.news.savedarticles.impl.databinding.ItemDeleteReadArticlesBinding
import news.teaser.Teaser as TeaserItem
import news.teaser.model.Teaser as TeaserModel
import news.teaser.model.TeaserSize
import news.teaser.model.TeaserType
import org.koin.core.context.GlobalContext
import app.core.databinding.DividerBinding
import app.core.databinding.TeaserBinding

/**
 * source reaches every teaser twice, as its doc type and by name as its source string; the header
 * row's click listener is given this adapter.
 */
class SavedArticlesAdapter(
    val onDeleteClick: () -> Unit,
    val source: Screen
) : PagingDataAdapter<ReadArticlesState, RecyclerView.ViewHolder>(ItemDiffCallback) {

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder must switch on these
     * same three ids. A null item, which getItem returns for a placeholder not yet loaded, falls
     * to else and throws.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ReadArticlesState.HeaderState -> R.layout.item_delete_read_articles
        is ReadArticlesState.SavedArticleState -> R.layout.item_legacy_teaser
        is ReadArticlesState.SeparatorState -> R.layout.item_list_divider
        else -> throw IllegalStateException("Unknown item")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Dispatch runs on the holder's subclass, not on the item, and a Teaser holder draws only
        // when its item is a SavedArticleState; any other item, null included, binds nothing.
        with(holder as ItemViewHolder) {
            when (this) {
                is ItemViewHolder.DeleteButton -> binding.deleteButton.setOnClickListener(RetryClickListener(this@SavedArticlesAdapter))
                is ItemViewHolder.Teaser -> {
                    when (item) {
                        is ReadArticlesState.SavedArticleState -> {
                            // Disposes the composition when the row's view leaves the window; each
                            // bind sets the strategy again, replacing the earlier one.
                            binding.composeView.setViewCompositionStrategy(
                                ViewCompositionStrategy.DisposeOnDetachedFromWindow
                            )
                            binding.composeView.setContent {
                                OneThemeWithDefaults {
                                    // Fills the model by position: the id "teaser", Teaser type
                                    // and Small size are fixed, reference, byline, headline,
                                    // kicker, image and tracking come from the saved info, the
                                    // other optional slots are null, and the last argument is the
                                    // info object itself, the receiver of run.
                                    val teaser = item.savedArticleInfo.run {
                                        TeaserModel(
                                            "teaser",
                                            TeaserType.Teaser,
                                            reference,
                                            TeaserSize.Small,
                                            null,
                                            byline,
                                            headline,
                                            kicker,
                                            null,
                                            image,
                                            null,
                                            null,
                                            tracking,
                                            this
                                        )
                                    }
                                    // The ads view model is looked up in Koin's global context
                                    // during composition, which fails if Koin was not started; no
                                    // ad unit is set.
                                    TeaserItem(
                                        teaser = teaser,
                                        docType = source,
                                        source = source.name,
                                        adUnit = null,
                                        adsViewModel = GlobalContext.get().get<AdsViewModel>()
                                    )
                                }
                            }
                        }
                        is ReadArticlesState.SeparatorState -> Unit
                        else -> Unit
                    }
                }
                is ItemViewHolder.Divider -> Unit
            }
        }
    }

    /**
     * Handles exactly the ids getItemViewType returns; any other view type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_delete_read_articles -> {
                // Inflated with attachToParent false because RecyclerView adds the row to the
                // parent itself.
                val view = inflater.inflate(R.layout.item_delete_read_articles, parent, false)
                ItemViewHolder.DeleteButton(ItemDeleteReadArticlesBinding.bind(view))
            }
            R.layout.item_legacy_teaser -> {
                val binding = TeaserBinding.inflate(inflater, parent)
                ItemViewHolder.Teaser(binding)
            }
            R.layout.item_list_divider -> {
                val binding = DividerBinding.inflate(inflater, parent)
                ItemViewHolder.Divider(binding)
            }
            else -> throw IllegalStateException("Unknown view type: $viewType")
        }
    }

    abstract class ItemViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        data class DeleteButton(val binding: ItemDeleteReadArticlesBinding) : ItemViewHolder(binding)
        data class Teaser(val binding: TeaserBinding) : ItemViewHolder(binding)
        data class Divider(val binding: DividerBinding) : ItemViewHolder(binding)
    }

    /**
     * Header and separator rows match any row of their own kind. Example: old [Header, article A,
     * Separator] against new [Header, article B, Separator] matches the header and the separator,
     * but A and B differ by reference, so the article row is removed and inserted rather than
     * changed.
     */
    object ItemDiffCallback : DiffUtil.ItemCallback<ReadArticlesState>() {
        override fun areItemsTheSame(oldItem: ReadArticlesState, newItem: ReadArticlesState): Boolean =
            when {
                oldItem is ReadArticlesState.SavedArticleState && newItem is ReadArticlesState.SavedArticleState -> oldItem.savedArticleInfo.reference == newItem.savedArticleInfo.reference
                oldItem is ReadArticlesState.HeaderState && newItem is ReadArticlesState.HeaderState -> true
                oldItem is ReadArticlesState.SeparatorState && newItem is ReadArticlesState.SeparatorState -> true
                else -> false
            }

        /**
         * Relies on ReadArticlesState's equals: a matched pair that is unequal is reported as
         * changed and asks getChangePayload for a payload. The three-argument onBindViewHolder is
         * not overridden, so the payload is never read and the full bind runs.
         */
        override fun areContentsTheSame(oldItem: ReadArticlesState, newItem: ReadArticlesState): Boolean = oldItem == newItem

        // A non-null payload lets changed items rebind in place without the change animation.
        override fun getChangePayload(oldItem: ReadArticlesState, newItem: ReadArticlesState): Any = 0
    }
}
