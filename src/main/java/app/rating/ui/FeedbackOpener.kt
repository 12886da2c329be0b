/*
 * Starts the feedback flow by launching a coroutine in the view model's scope.
 */
package app.rating.ui

import androidx.lifecycle.viewModelScope
import articledetail.ArticleDetailViewModel
import articledetail.OpenFeedbackCoroutine
import coroutines.CoroutineLauncher

internal class FeedbackOpener(private val viewModel: ArticleDetailViewModel) : () -> Unit {
    override fun invoke() {
        // Running in viewModelScope ties the coroutine's lifetime to the view model rather than to
        // the composable.
        CoroutineLauncher.launch(viewModel.viewModelScope, null, null, OpenFeedbackCoroutine(viewModel, null), 3)
    }
}
