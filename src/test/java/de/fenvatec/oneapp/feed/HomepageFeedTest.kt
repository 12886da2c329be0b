/*
 * Loads the homepage through FeedRepositoryImpl from the content server and checks its whole
 * decoded shape. That means seven groups in a fixed order, each cast to its expected type, with
 * their titles, teasers, link list, labels and a saved article's reference. It also checks that
 * the server was asked for the home page path.
 */
package de.fenvatec.oneapp.feed

import de.fenvatec.oneapp.ContentServerTest
import app.http.Loader
import app.model.Maybe
import content.pages.Homepage
import app.page.PageIntro
import feed.BreakingNewsGroup
import feed.TextLinkList
import feed.DepartmentGroup
import feed.TeaserGroup
import feed.TopicCluster
import feed.TopicGroup
import feed.repository.FeedRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import news.feed.datasource.TopicFeedRepository
import news.teaser.model.ArticleType
import news.teaser.model.Teaser
import news.teaser.model.TeaserSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomepageFeedTest : ContentServerTest() {

    @Test
    fun theHomepageComesFromTheContentServerWithItsGroupsAndTeasers() {
        val repository = FeedRepositoryImpl(TopicFeedRepository(GlobalContext.get().get<Loader>()))
        val state = runBlocking {
            // The holder from clearCache() is awaited until it has data and isn't loading, for up
            // to 20 s.
            withTimeout(20_000) { repository.clearCache().state.first { it.data is Maybe.Just && !it.isLoading } }
        }
        val homepage: Homepage = (state.data as Maybe.Just).value
        // A request ending in the home page path must have reached the server.
        assertTrue(server!!.requests.any { it.endsWith("/stz/v1/page/home") })

        val groups = homepage.content
        // The indexed casts below throw ClassCastException if the stub's group order changes, so
        // the order is part of what is checked.
        assertEquals(7, groups.size)
        val intro = groups[0] as PageIntro
        val breaking = groups[1] as BreakingNewsGroup
        val teasers = groups[2] as TeaserGroup
        val sport = groups[3] as TopicGroup
        val economy = groups[4] as DepartmentGroup
        val cluster = groups[5] as TopicCluster.TitleTopicCluster
        val links = groups[6] as TextLinkList
        assertEquals("Guten Morgen", intro.title)
        assertEquals("Ueber diese Seite", intro.popOver?.headline)
        assertEquals(listOf("Wetter", "Verkehr"), links.links.map { it.text })
        assertEquals("Alle Services", links.footer?.text)

        assertEquals("Sturm legt Bahnverkehr im Norden lahm", (breaking.content.single() as Teaser).headline)
        assertEquals(
            listOf("Neue Radwege fuer die Innenstadt beschlossen", "Am Wochenende wird es frostig"),
            teasers.content.map { (it as Teaser).headline },
        )
        assertEquals(TeaserSize.Medium, (teasers.content[0] as Teaser).size)
        // The API's label values by their JSON names; a value the app doesn't know reads as UNKNOWN
        assertEquals(listOf(ArticleType.ONLINE_BLOG), (teasers.content[0] as Teaser).labels?.content)
        // labels.content keeps only the known value, while combined also lists UNKNOWN for the
        // value the app can't map.
        assertEquals(listOf(ArticleType.ONLINE_BLOG, ArticleType.UNKNOWN), (teasers.content[0] as Teaser).labels?.combined)
        assertEquals("Sport", sport.topic)
        assertEquals("Heimsieg im Derby", (sport.children.single() as Teaser).headline)
        assertEquals("Wirtschaft", economy.topic)
        assertEquals("Weihnachtsmarkt", cluster.title)
        assertEquals("Die schoensten Staende am Schlossplatz", (cluster.children.single() as Teaser).headline)
        // The first teaser's saved-article info must carry a native reference whose element id
        // matches the stub.
        assertEquals("art-1002", (teasers.content[0] as Teaser).savedArticleInfo.reference.let { (it as app.model.Reference.NativeReference).elementId })
    }
}
