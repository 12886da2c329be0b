/*
 * Emits StableEmptyState on the view model's events, suspending until the emit returns.
 */
package app.article.state

import app.model.ContentContainer

class ReselectedAction(
    private val viewModel: BaseFeedViewModel<*>
) {
    suspend operator fun invoke() {
        viewModel.mutableEvents.emit(StabilityMarker.StableEmptyState)
    }
}
