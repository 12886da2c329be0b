/*
 * Renders a list of article blocks as one vertically scrolling lazy column and picks a composable
 * for each block by its type. The class holds callbacks and shared objects supplied by its caller
 * and passes them down to the item composables, so invoke must be called from a composable
 * context. The caller-owned linkCopied state is shared by all items, so the section teaser report
 * fires at most once while that state stays true.
 */
package app.rating.ui

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.ViewModelStoreOwner
import app.analytics.Screen
import app.article.compose.ArticleDetailTaboola
import app.auth.LoginController
import app.model.Reference
import app.model.TextInline
import app.theme.LocalDimensions
import app.theme.defaultContentWidth
import app.web.WebViewPool
import articledetail.ArticleItem
import app.consent.TORR.StZ.R
import news.article.body.ArticleDetailBody
import news.article.body.OfferPage
import news.article.body.PromotionBoxView
import news.article.footer.Footer
import app.article.header.ArticleDetailHeader as Header
import ae.ArticleDetailRecommendation as RecommendationItem

/**
 * Constructor values are stored unchanged and only read inside invoke; linkCopied is the only one
 * the class writes to.
 */
class ArticleDetailLazyColumn(
    private val blocks: List<ArticleItem>,
    private val onLinkClick: (TextInline) -> Unit,
    private val styles: WebViewPool,
    private val colors: Screen,
    private val imageLoader: LoginController.LoginCallbacks,
    private val onItemClick: (Reference) -> Unit,
    private val onStoreOwner: (ViewModelStoreOwner?) -> Unit,
    private val onRetry: () -> Unit,
    private val onTrackEvent: (String, String) -> Unit,
    private val articleId: String,
    private val onBlockClick: (ArticleItem.SectionItem.Teaser) -> Unit,
    private val rootView: View?,
    private val linkCopied: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        val dimensions = LocalDimensions.current
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = dimensions.space7),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The index drives the lookback. At index 0, getOrNull(-1) returns null, so the first
            // block never gets the extra spacer. At index 3, with blocks 2 and 3 both paragraphs,
            // the spacer is emitted above block 3 inside the same lazy item.
            itemsIndexed(blocks) { index, item ->
                val previous = blocks.getOrNull(index - 1)
                // consecutive paragraphs get extra spacing between them
                if (item is ArticleItem.BodyItem.Paragraph && previous is ArticleItem.BodyItem.Paragraph) {
                    Spacer(Modifier.height(dimensionResource(R.dimen.shared_spacing6)))
                }
                when (item) {
                    is ArticleItem.HeaderItem -> {
                        Header(item, onLinkClick)
                    }
                    is ArticleItem.BodyItem -> {
                        ArticleDetailBody(item, styles, colors, imageLoader, onItemClick, onStoreOwner, onLinkClick)
                    }
                    is ArticleItem.OfferPage -> {
                        OfferPage(item, styles, onRetry, Modifier.defaultContentWidth())
                    }
                    is ArticleItem.SectionItem -> {
                        // reports the targets of all section teasers only once
                        if (!linkCopied.value) {
                            // The targets come from the whole blocks list, not just this item. So
                            // whichever section item is composed first reports every teaser target
                            // at once, joined with the default comma-and-space separator. Teasers
                            // whose reference target is null are dropped.
                            val articleTargets = blocks
                                .filterIsInstance<ArticleItem.SectionItem>()
                                .filterIsInstance<ArticleItem.SectionItem.Teaser>()
                                .mapNotNull { it.teaser.reference.target }
                                .joinToString()
                            if (articleTargets.isNotEmpty()) {
                                // The flag is set before the event fires, so recomposition and
                                // later section items skip the report. When no teaser has a
                                // target, the flag stays false and the list is rebuilt each time a
                                // section item is composed.
                                linkCopied.value = true
                                onTrackEvent.invoke(articleId, articleTargets)
                            }
                        }
                        RecommendationItem(item, articleId, colors, onItemClick, onBlockClick)
                    }
                    is ArticleItem.Promotion -> {
                        PromotionBoxView(item, onItemClick)
                    }
                    is ArticleItem.CopyrightItem -> {
                        Footer(item, onItemClick)
                    }
                    is ArticleItem.Taboola -> {
                        // Taboola blocks render nothing when no root view was supplied.
                        if (rootView != null) {
                            ArticleDetailTaboola(rootView)
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
