package de.fenvatec.oneapp.feed

import de.fenvatec.oneapp.ContentServerTest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di3.KoinSetup
import app.di6.ArticleRepositorySingleFactory
import app.http.Loader
import app.json2.PolymorphicRegistry
import app.model.Maybe
import app.model.ReplayStateHolder
import feed.CollapsedGroupsProvider
import feed.CollapsedGroupsUpdater
import feed.TeaserGroup
import feed.repository.CollapsedGroupsRepositoryImpl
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
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedPagesTest : ContentServerTest() {

    private fun <T> ReplayStateHolder<T>.loaded(): T = runBlocking {
        withTimeout(20_000) { state.first { it.data is Maybe.Just && !it.isLoading } }
    }.let { (it.data as Maybe.Just).value }

    @Test
    fun topicAndDepartmentPagesLoadWithTheirTitles() {
        val repository = FeedRepositoryImpl(TopicFeedRepository(GlobalContext.get().get<Loader>()))
        val topic = repository.removeArticle("sport").loaded()
        assertEquals("Sport", topic.title)
        assertEquals("Neuer Rekord beim Stadtlauf", ((topic.content.single() as TeaserGroup).content[1] as Teaser).headline)
        val department = repository.loadArticle("wirtschaft").loaded()
        assertEquals("Wirtschaft", department.title)
        assertEquals("Mittelstand blickt optimistisch auf 2027", ((department.content.single() as TeaserGroup).content[1] as Teaser).headline)
    }

    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private fun collapsedGroups() = CollapsedGroupsRepositoryImpl(
        ArticleRepositorySingleFactory(GlobalContext.get().scopeRegistry.rootScope, parametersOf())
    )

    @Test
    fun foldedGroupsAreKeptOverARestart() {
        runBlocking {
            CollapsedGroupsUpdater(collapsedGroups()).setGroupCollapsed("topic-sport", true)
            CollapsedGroupsUpdater(collapsedGroups()).setGroupCollapsed("0", true)
            CollapsedGroupsUpdater(collapsedGroups()).setGroupCollapsed("0", false)
        }
        stopKoin()
        startKoin(KoinSetup(ApplicationProvider.getApplicationContext<Application>(), PolymorphicRegistry()))
        val kept = runBlocking { CollapsedGroupsProvider(collapsedGroups())().first() }
        assertEquals(setOf("topic-sport"), kept)
    }
}
