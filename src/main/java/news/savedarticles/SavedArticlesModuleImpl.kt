/*
 * Implements AuthorRepository over two stores: read history comes from BookmarkRepository, while
 * bookmark status and toggling come from BookmarkLocalSource. Toggling tracks a saved or unsaved
 * event and, on unsave, publishes that article on a state flow for five seconds; getEvents exposes
 * this flow. Each new toggle cancels any pending clear.
 */
package news.savedarticles

import app.analytics.ArticleSavedEvent
import app.analytics.ArticleUnsavedEvent
import app.bookmark.BookmarkLocalSource
import app.bookmark.BookmarkRepository
import app.model.Provider2
import app.pausing.ScopeWithDispatchers
import author.repository.AuthorRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import tracking.TrackingModule

class SavedArticlesModuleImpl(
    private val savedArticlesRepository: BookmarkLocalSource,
    private val trackingModule: TrackingModule,
    private val readArticlesRepository: BookmarkRepository
) : AuthorRepository {
    /**
     * Timer that clears bookmarkState; it is replaced on every unsave, so only the latest timer
     * runs.
     */
    private var bookmarkJob: Job? = null
    private val scope = ScopeWithDispatchers()
    /**
     * Holds the most recently unbookmarked article, or null; bookmarkFlow refers to this same
     * instance.
     */
    private val bookmarkState = MutableStateFlow<Provider2?>(null)
    private val bookmarkFlow: MutableStateFlow<Provider2?> = bookmarkState

    override fun observeAuthorNames(): Flow<List<String>> = readArticlesRepository.getAllReadArticlesFlow()

    override fun observeFollowed(withSavedArticleInfo: Provider2): Flow<Boolean> {
        return savedArticlesRepository.observeBookmarked(withSavedArticleInfo)
    }

    override suspend fun markArticleRead(article: Provider2) {
        readArticlesRepository.saveBookmark(article)
    }

    override suspend fun loadAuthorNames(): List<String> {
        // Returns the ten most recently read native article ids.
        return readArticlesRepository.getLastReadNativeArticleIds(10)
    }

    override suspend fun toggleBookmark(article: Provider2, clickDocType: String?) {
        when (savedArticlesRepository.toggleBookmark(article)) {
            BookmarkLocalSource.BookmarkStatus.BOOKMARKED -> {
                trackingModule.track(ArticleSavedEvent(article.config.tracking, clickDocType))
                // A save drops any pending unbookmarked article and stops its timer.
                bookmarkState.value = null
                bookmarkJob?.cancel()
            }
            BookmarkLocalSource.BookmarkStatus.NOT_BOOKMARKED -> {
                trackingModule.track(ArticleUnsavedEvent(article.config.tracking, clickDocType))
                bookmarkState.value = article
                // Cancelling first keeps an earlier delay from clearing this newer article.
                bookmarkJob?.cancel()
                // The removed article is only kept for five seconds
                bookmarkJob = scope.launch {
                    delay(5000L)
                    bookmarkState.value = null
                }
            }
            // An undefined status changes neither tracking nor state.
            BookmarkLocalSource.BookmarkStatus.UNDEFINED -> Unit
        }
    }

    override fun getEvents(): MutableStateFlow<Provider2?> = bookmarkFlow

}
