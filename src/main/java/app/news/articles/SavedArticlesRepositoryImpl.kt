/*
 * Keeps saved-article bookmarks in BookmarksDao: it pages through them, reports whether one
 * article is bookmarked, and flips that state. Each lookup keys on the reference's target, so an
 * article without a target is never reported as bookmarked and cannot be toggled.
 */
package app.news.articles

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.bookmark.BookmarkLocalSource
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbImage
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbReference
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbTracking
import app.model.Provider2
import bookmarks.BookmarksDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import news.persistence.DbBookmark

class SavedArticlesRepositoryImpl(val bookmarksDao: BookmarksDao) : BookmarkLocalSource {

    override fun getSource(): PagedBookmarksFlow {
        // Pages hold up to 50 bookmarks; the Pager calls the lambda whenever it needs a fresh
        // paging source from the DAO.
        val pagingConfig = PagingConfig(pageSize = 50)
        return Pager(pagingConfig) { bookmarksDao.getBookmarks() }.flow.let(::PagedBookmarksFlow)
    }

    override fun observeBookmarked(withSavedArticleInfo: Provider2): Flow<Boolean> {
        // Without a target there is no key to query, so a single false is emitted instead.
        return withSavedArticleInfo.config.reference.target?.let(bookmarksDao::observeIsBookmarked) ?: flowOf(false)
    }

    // Removes the bookmark if the article is already saved, otherwise saves it.
    override suspend fun toggleBookmark(withSavedArticleInfo: Provider2): BookmarkLocalSource.BookmarkStatus {
        // Null when the reference has no target; otherwise the target becomes the id and a missing
        // addedAt falls back to the current time in milliseconds.
        val dbBookmark = withSavedArticleInfo.config.let { config ->
            config.reference.target?.let { target ->
                DbBookmark(
                    id = target,
                    addedAt = config.addedAt ?: System.currentTimeMillis(),
                    reference = DbReference.DbReferenceMapper.fromModel(reference = config.reference),
                    byline = config.byline,
                    headline = config.headline,
                    kicker = config.kicker,
                    image = config.image?.let(DbImage.DbImageMapper::fromModel),
                    tracking = config.tracking?.let {
                        DbTracking(
                            firebase = it.firebase,
                            ivw = it.ivw,
                            elroNex = it.elronex
                        )
                    }
                )
            }
        }
        if (dbBookmark != null) {
            // first() takes only the current value, so the toggle acts on a snapshot rather than
            // keeping a subscription open.
            val isBookmarked = observeBookmarked(withSavedArticleInfo).first()
            if (isBookmarked) {
                bookmarksDao.deleteBookmark(dbBookmark)
                return BookmarkLocalSource.BookmarkStatus.NOT_BOOKMARKED
            } else {
                bookmarksDao.insertBookmark(dbBookmark)
                return BookmarkLocalSource.BookmarkStatus.BOOKMARKED
            }
        } else {
            // Nothing is stored or removed because the article has no target.
            return BookmarkLocalSource.BookmarkStatus.UNDEFINED
        }
    }
}
