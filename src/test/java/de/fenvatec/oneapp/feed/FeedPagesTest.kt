/*
 * Loads a topic page and a department page through FeedRepositoryImpl over the content server and
 * checks each one's title and a teaser headline. It then checks that the app's Moshi decodes a
 * content block JSON without a type as the fallback block.
 */
package de.fenvatec.oneapp.feed

import de.fenvatec.oneapp.ContentServerTest
import app.http.Loader
import app.model.Maybe
import app.model.ReplayStateHolder
import com.squareup.moshi.Moshi
import fallback.ApiContentFallback
import fallback.FallbackProvider
import feed.TeaserGroup
import feed.repository.FeedRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import news.feed.datasource.TopicFeedRepository
import news.teaser.model.Teaser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedPagesTest : ContentServerTest() {

    /**
     * Waits up to 20 s for data that is no longer loading and unwraps it; the cast can't fail
     * because the predicate already required Maybe.Just.
     */
    private fun <T> ReplayStateHolder<T>.loaded(): T = runBlocking {
        withTimeout(20_000) { state.first { it.data is Maybe.Just && !it.isLoading } }
    }.let { (it.data as Maybe.Just).value }

    @Test
    fun topicAndDepartmentPagesLoadWithTheirTitles() {
        val repository = FeedRepositoryImpl(TopicFeedRepository(GlobalContext.get().get<Loader>()))
        val topic = repository.removeArticle("sport").loaded()
        assertEquals("Sport", topic.title)
        // single() fails unless the page has exactly one group; the checked teaser is that group's
        // second item.
        assertEquals("Neuer Rekord beim Stadtlauf", ((topic.content.single() as TeaserGroup).content[1] as Teaser).headline)
        val department = repository.loadArticle("wirtschaft").loaded()
        assertEquals("Wirtschaft", department.title)
        assertEquals("Mittelstand blickt optimistisch auf 2027", ((department.content.single() as TeaserGroup).content[1] as Teaser).headline)
    }

    @Test
    fun aBlockWithoutATypeDecodesAsTheFallback() {
        val blocks = GlobalContext.get().get<Moshi>().adapter(FallbackProvider::class.java)
        assertEquals(ApiContentFallback(""), blocks.fromJson("""{"headline": "Ohne Typ"}"""))
    }
}
