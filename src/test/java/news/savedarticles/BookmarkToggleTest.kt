/*
 * Checks bookmarking through AuthorRepository: a toggle saves the article and its id appears in
 * the bookmarks table, and the flag survives a Koin restart. A second toggle then removes the
 * article, empties the table and offers the removed article for restoring.
 */
package news.savedarticles

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di3.KoinSetup
import app.json2.PolymorphicRegistry
import de.fenvatec.oneapp.ContentServerTest
import app.model.Provider2
import app.model.Reference
import app.model.SavedArticleInfo
import author.repository.AuthorRepository
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.db.BookmarksDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookmarkToggleTest : ContentServerTest() {

    /**
     * The ids are read with raw SQL through Room's open helper, so the check does not depend on
     * the repository's own reading. use closes the cursor, and generateSequence stops at the first
     * null, which happens when moveToNext returns false.
     */
    private fun savedIds(database: BookmarksDatabase): List<String> {
        val cursor = database.openHelper.readableDatabase.query("SELECT id FROM bookmarks")
        return cursor.use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }
    }

    @Test
    fun theBookmarkToggleSavesAndRemovesTheArticleAndABookmarkSurvivesARestart() = runBlocking {
        // withTimeout turns a hanging first() into a failure after 20 s instead of blocking the
        // run.
        withTimeout(20_000) {
            // koin and savedArticles are vars because both are replaced after the restart below.
            var koin = GlobalContext.get()
            var savedArticles = koin.get<AuthorRepository>()
            val article = object : Provider2 {
                override val config = SavedArticleInfo(
                    Reference.NativeReference("articleReference", "article-1"), null, null, "Kicker", "Headline", null, "By someone"
                )
            }

            savedArticles.toggleBookmark(article, "artikel")
            // first() takes the flow's first emitted value, the bookmark state at this moment.
            assertEquals(true, savedArticles.observeFollowed(article).first())
            assertEquals(listOf("article-1"), savedIds(koin.get()))

            // the app starts again: the bookmark is still there
            stopKoin()
            koin = startKoin(KoinSetup(ApplicationProvider.getApplicationContext<Application>(), PolymorphicRegistry())).koin
            savedArticles = koin.get<AuthorRepository>()
            assertEquals(true, savedArticles.observeFollowed(article).first())

            // The same article is toggled again on the new repository, which must now remove it.
            savedArticles.toggleBookmark(article, "artikel")
            assertEquals(false, savedArticles.observeFollowed(article).first())
            // An empty table shows that the row was deleted, not just hidden.
            assertEquals(emptyList<String>(), savedIds(koin.get()))
            // the removed article is offered for restoring
            assertEquals("article-1", savedArticles.getEvents().value?.config?.reference?.target)
        }
    }
}
