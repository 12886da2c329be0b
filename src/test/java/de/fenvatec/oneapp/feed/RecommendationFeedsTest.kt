/*
 * Checks the news ticker feed and two read-dependent feeds, all built by FeedRepositoryImpl over
 * the content server. Each read-dependent feed takes a lambda that returns the ids of the read
 * articles. A fresh repository is made after each change of those ids.
 */
package de.fenvatec.oneapp.feed

import de.fenvatec.oneapp.ContentServerTest
import app.http.Loader
import app.model.Maybe
import app.model.ReplayStateHolder
import feed.repository.FeedRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import news.feed.datasource.TopicFeedRepository
import news.feed.model.FeedData
import news.teaser.model.Teaser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecommendationFeedsTest : ContentServerTest() {

    private fun repository() = FeedRepositoryImpl(TopicFeedRepository(GlobalContext.get().get<Loader>()))

    /**
     * Awaits loaded data for up to 20 s and maps each entry to its native reference's element id.
     * Any entry that isn't a teaser, or any other kind of reference, fails the cast.
     */
    private fun ReplayStateHolder<FeedData>.ids(): List<String?> = runBlocking {
        withTimeout(20_000) { state.first { it.data is Maybe.Just && !it.isLoading } }
    }.let { (it.data as Maybe.Just).value.contents.map { teaser -> ((teaser as Teaser).reference as app.model.Reference.NativeReference).elementId } }

    @Test
    fun theNewsTickerShowsItsTeasersWithTimeAndSource() {
        val state = runBlocking {
            withTimeout(20_000) { repository().loadFeed().state.first { it.data is Maybe.Just && !it.isLoading } }
        }
        val teasers = (state.data as Maybe.Just).value.contents.filterIsInstance<Teaser>()
        assertEquals(listOf("art-3001", "art-3002", "art-3003"), teasers.map { (it.reference as app.model.Reference.NativeReference).elementId })
        assertEquals("dpa", teasers[0].source)
        // The publication time must equal this instant exactly, so a time-zone shift in decoding
        // fails here.
        assertEquals(java.time.Instant.parse("2026-12-11T07:45:00Z"), teasers[0].publicationDateTime?.toInstant())
    }

    @Test
    fun brandPlusAndMyBrandChangeWithTheReadArticles() {
        var read = emptyList<String>()
        val brandPlus = repository().addListener { read }
        val myBrand = repository().saveArticle("stz") { read }

        assertEquals(listOf("art-2001", "art-2003", "art-2005"), brandPlus.ids())
        assertEquals(listOf("art-2001", "art-2002", "art-2003", "art-2004", "art-2005", "art-2006"), myBrand.ids())

        // With art-2003 and art-2004 read, the first feed drops art-2003 and leaves art-2001 and
        // art-2005, while the second feed becomes empty.
        read = listOf("art-2003", "art-2004")
        assertEquals(listOf("art-2001", "art-2005"), repository().addListener { read }.ids())
        assertEquals(emptyList<String>(), repository().saveArticle("stz") { read }.ids())

        // With only art-2005 read, the first feed keeps art-2001 and art-2003, and the second
        // keeps only art-2006.
        read = listOf("art-2005")
        assertEquals(listOf("art-2001", "art-2003"), repository().addListener { read }.ids())
        assertEquals(listOf("art-2006"), repository().saveArticle("stz") { read }.ids())
    }
}
