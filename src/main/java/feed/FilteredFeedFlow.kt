/*
 * Re-emits each upstream feed state once. For a state holding data, it removes teasers whose
 * reference target appears in savedArticlesModule.loadAuthorNames(). States without data pass
 * through as they are.
 */
package feed

import app.model.Content
import app.model.Maybe
import app.model.OneInclusiveState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import news.feed.model.FeedData
import news.teaser.model.Teaser

class FilteredFeedFlow(
    val upstream: Flow<OneInclusiveState<FeedData>>,
    val feedUseCase: FeedFlowProvider
) : Flow<OneInclusiveState<FeedData>> {

    override suspend fun collect(collector: FlowCollector<OneInclusiveState<FeedData>>) {
        upstream.collect { state ->
            val newState = when (val maybeFeedData = state.data) {
                is Maybe.Just -> {
                    // Drops teasers that point to an article listed for personalization
                    val newContents = mutableListOf<Content>()
                    for (content in maybeFeedData.value.contents) {
                        // This call is made again for every item, so a feed of n items makes n
                        // calls during one collection.
                        val articleRefIds = feedUseCase.savedArticlesModule.loadAuthorNames()

                        val teasesRef = when (content) {
                            is Teaser -> content.reference?.target
                            else -> null
                        }

                        // Non-teasers and teasers without a reference give null and are kept
                        // unless the names contain null; with names {"a"}, teasers to "a" and "b"
                        // plus a non-teaser leave the "b" teaser and the non-teaser.
                        if (!articleRefIds.contains(teasesRef)) {
                            newContents.add(content)
                        }
                    }
                    // The lambda ignores its argument and builds from maybeFeedData, keeping the
                    // original tracking alongside the filtered list.
                    state.map { feedData ->
                        FeedData(
                            contents = newContents,
                            tracking = maybeFeedData.value.tracking
                        )
                    }
                }
                else -> {
                    state
                }
            }
            collector.emit(newState)
        }
    }
}
