/*
 * Records two read articles through AuthorRepository and bookmarks the newer one. It then checks
 * the history through the repository, the read-articles DAO's paging source and the bookmarks DAO.
 * Finally it deletes the history through the view model and waits for an empty list.
 */
package savedarticles

import de.fenvatec.oneapp.ContentServerTest
import androidx.paging.PagingSource
import app.model.Provider2
import app.model.Reference
import app.model.SavedArticleInfo
import app.savedarticles.presentation.DeleteAllReadArticlesViewModel
import app.savedarticles.presentation.ReadArticlesViewModel
import author.repository.AuthorRepository
import bookmarks.BookmarksDao
import bookmarks.ReadArticlesDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import news.persistence.DbReadArticle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReadHistoryTest : ContentServerTest() {

    /**
     * An article whose reference id is id, with readAt passed as the third SavedArticleInfo value.
     */
    private fun article(id: String, readAt: Long) = object : Provider2 {
        override val config = SavedArticleInfo(Reference.NativeReference("articleReference", id), null, readAt, null, "Headline $id", null, null)
    }

    @Test
    fun readArticlesAreListedNewestFirstWithTheBookmarkedOneMarkedAndDeletingAllEmptiesTheHistory() = runBlocking {
        // Bounds every suspension below, notably first { it.isEmpty() }, so a flow that never
        // empties fails the test after 20 s instead of hanging.
        withTimeout(20_000) {
            val koin = GlobalContext.get()
            val savedArticles = koin.get<AuthorRepository>()
            savedArticles.markArticleRead(article("first", 1_000))
            savedArticles.markArticleRead(article("second", 2_000))
            savedArticles.toggleBookmark(article("second", 2_000), "artikel")

            // readAt 2000 is later than 1000, so second is listed before first.
            assertEquals(listOf("second", "first"), savedArticles.loadAuthorNames())
            // Refresh with key null, load size 50 and no placeholders; the cast throws if the
            // source answers with an error or invalid result instead of a page.
            val page = koin.get<ReadArticlesDao>().getRecentPagingSource()
                .load(PagingSource.LoadParams.Refresh(null, 50, false)) as PagingSource.LoadResult.Page<Int, DbReadArticle>
            assertEquals(listOf("second", "first"), page.data.map { it.id })
            assertEquals(listOf("second"), koin.get<BookmarksDao>().observeBookmarkedReadIds().first())
            assertNotNull(koin.get<ReadArticlesViewModel>().pagingData)

            koin.get<DeleteAllReadArticlesViewModel>().removeAllReadArticles()
            assertEquals(emptyList<String>(), savedArticles.observeAuthorNames().first { it.isEmpty() })
        }
    }
}
