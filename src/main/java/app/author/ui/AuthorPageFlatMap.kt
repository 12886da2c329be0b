package app.author.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal object AuthorPageFlatMap {

    /**
     * Emits the author page loaded with the given cache flag into [flowCollector].
     */
    suspend fun <T : Page> AuthorViewModel.flatMapFlow(
        flowCollector: FlowCollector<AuthorPage<T>>,
        shouldCache: Boolean
    ) {
        // Suspends until the use case flow completes, forwarding each page unchanged.
        flowCollector.emitAll(getAuthorPageUseCase(authorId, shouldCache))
    }
}
