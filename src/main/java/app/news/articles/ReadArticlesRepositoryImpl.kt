/*
 * Backs the bookmark repository with read-article storage. It pages recent read articles flagged
 * against the stream of bookmarked ids, exposes recent native ids as a flow or a one-shot list,
 * and inserts or clears read-article rows.
 */
package app.news.articles

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.bookmark.BookmarkRepository
import app.model.Provider2
import app.readarticle.ReadArticle
import bookmarks.BookmarksDao
import bookmarks.ReadArticlesDao
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbImage
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbReference
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.toDb
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import news.persistence.DbReadArticle

class ReadArticlesRepositoryImpl(
    private val readArticlesDao: ReadArticlesDao,
    private val bookmarksDao: BookmarksDao
) : BookmarkRepository {

    // A new pager is started for every emitted list of bookmarked ids
    override fun getAllReadArticles(): Flow<PagingData<ReadArticle>> =
        bookmarksDao.observeBookmarkedReadIds().transformLatest { ids ->
            Pager(PagingConfig(pageSize = 50)) { readArticlesDao.getRecentPagingSource() }
                .flow
                .collect(ReadArticlesMappingCollector(this, ids))
        }

    /**
     * Emits at most ten distinct native ids for each change of the recent list.
     */
    override fun getAllReadArticlesFlow(): Flow<List<String>> =
        ReadArticleIdsFlow(readArticlesDao.observeRecent())

    override suspend fun saveBookmark(provider: Provider2) {
        val config = provider.config
        // Nothing is stored when the reference target is null. Otherwise the target becomes the
        // row id, and a missing addedAt falls back to the current time.
        config.reference.target
            ?.run {
                val readArticle = DbReadArticle(
                    id = this,
                    addedAt = config.addedAt ?: System.currentTimeMillis(),
                    reference = DbReference.DbReferenceMapper.fromModel(config.reference),
                    byline = config.byline,
                    headline = config.headline,
                    kicker = config.kicker,
                    image = config.image?.let { DbImage.DbImageMapper.fromModel(it) },
                    tracking = config.tracking?.toDb()
                )

                readArticlesDao.insertRecent(readArticle)
            }
    }


    /**
     * Deletes every stored read-article row and takes no argument.
     */
    override suspend fun removeBookmark() = readArticlesDao.deleteAll()

    override suspend fun getLastReadNativeArticleIds(limit: Int): List<String> {
        // Same pipeline as the id flow, but for a single call and with a caller-given limit. A
        // limit of 0 yields an empty list, and a negative limit makes take throw
        // IllegalArgumentException.
        return readArticlesDao.getAllRecent()
            .asSequence()
            .map { dbBookmark -> dbBookmark.reference }
            .filterIsInstance<DbReference.Native>()
            .mapNotNull { reference -> reference.id }
            .distinct()
            .take(limit)
            .toList()
    }
}
