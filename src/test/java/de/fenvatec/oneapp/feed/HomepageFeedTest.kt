package de.fenvatec.oneapp.feed

import de.fenvatec.oneapp.ContentServerTest
import app.http.Loader
import app.model.Maybe
import contentserver.ContentServer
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import news.feed.datasource.TopicFeedRepository
import news.teaser.model.Teaser
import news.teaser.model.TeaserSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomepageFeedTest : ContentServerTest() {

    @Test
    fun theHomepageComesFromTheContentServerWithItsGroupsAndTeasers() {
        val repository = FeedRepositoryImpl(TopicFeedRepository(GlobalContext.get().get<Loader>()))
        val state = runBlocking {
            withTimeout(20_000) { repository.clearCache().state.first { it.data is Maybe.Just && !it.isLoading } }
        }
        val homepage: Homepage = (state.data as Maybe.Just).value
        assertTrue(server!!.requests.any { it.endsWith("/stz/v1/page/home") })

        val groups = homepage.content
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
        assertEquals("Sport", sport.topic)
        assertEquals("Heimsieg im Derby", (sport.children.single() as Teaser).headline)
        assertEquals("Wirtschaft", economy.topic)
        assertEquals("Weihnachtsmarkt", cluster.title)
        assertEquals("Die schoensten Staende am Schlossplatz", (cluster.children.single() as Teaser).headline)
        assertEquals("art-1002", (teasers.content[0] as Teaser).savedArticleInfo.reference.let { (it as app.model.Reference.NativeReference).elementId })
    }

    @Test
    fun aRefreshLoadsTheChangedHomepageWithoutCache() {
        val root = java.nio.file.Files.createTempDirectory("content").toFile()
        java.io.File("stubs/content").copyRecursively(root)
        val changing = ContentServer(root)
        System.setProperty("oneapp.api.url", changing.baseUrl())
        try {
            stopKoin()
            org.koin.core.context.startKoin(
                app.di3.KoinSetup(androidx.test.core.app.ApplicationProvider.getApplicationContext(), app.json2.PolymorphicRegistry())
            )
            val feed = FeedRepositoryImpl(TopicFeedRepository(GlobalContext.get().get<Loader>())).clearCache()
            val headline = { page: Homepage -> ((page.content[2] as TeaserGroup).content[0] as Teaser).headline }
            val home = java.io.File(root, "stz/v1/page/home.json")
            val headlines = runBlocking {
                withTimeout(20_000) {
                    kotlinx.coroutines.coroutineScope {
                        val loaded = kotlinx.coroutines.channels.Channel<String>(kotlinx.coroutines.channels.Channel.UNLIMITED)
                        val collecting = launch {
                            feed.state.collect { if (it.data is Maybe.Just && !it.isLoading) loaded.send(headline((it.data as Maybe.Just).value)) }
                        }
                        val before = loaded.receive()
                        home.writeText(home.readText().replace("Neue Radwege fuer die Innenstadt beschlossen", "Radwege: Stadtrat vertagt Entscheidung"))
                        feed.setRefreshing(true)
                        val after = loaded.receive()
                        collecting.cancel()
                        listOf(before, after)
                    }
                }
            }
            assertEquals(listOf("Neue Radwege fuer die Innenstadt beschlossen", "Radwege: Stadtrat vertagt Entscheidung"), headlines)
            assertEquals(2, changing.requests.count { it.endsWith("/stz/v1/page/home") })
        } finally {
            changing.close()
            System.setProperty("oneapp.api.url", server!!.baseUrl())
            root.deleteRecursively()
        }
    }
}
