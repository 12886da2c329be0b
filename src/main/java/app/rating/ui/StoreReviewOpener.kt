/*
 * Callable that opens the store review through the view model's review provider.
 */
package app.rating.ui

import articledetail.ArticleDetailViewModel

internal class StoreReviewOpener(private val viewModel: ArticleDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.reviewProvider.openReview()
    }
}
