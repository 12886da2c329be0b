/*
 * Removes bookmarks through the repository, then tracks a delete event carrying the count it
 * returned; tracking runs only if removal finishes without throwing.
 */
package savedarticles

import app.analytics.ForMeListDeleteEvent
import app.bookmark.BookmarkRepository
import tracking.TrackingModule

class RemoveReadArticlesUseCase(
    private val readArticlesRepository: BookmarkRepository,
    private val trackingModule: TrackingModule,
) {
    suspend operator fun invoke() {
        val removedItemCount = readArticlesRepository.removeBookmark()
        trackingModule.track(ForMeListDeleteEvent(removedItemCount))
    }
}
