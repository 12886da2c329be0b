package app.article.state

import app.model.ContentContainer

class ReselectedAction(
    private val viewModel: BaseFeedViewModel<ContentContainer>
) {
    suspend operator fun invoke() {
        viewModel.mutableEvents.emit(FeedEvent.StableEmptyState)
    }
}
