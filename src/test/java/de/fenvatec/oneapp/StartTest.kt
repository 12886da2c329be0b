package de.fenvatec.oneapp

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di3.KoinSetup
import app.json2.PolymorphicRegistry
import app.model.Maybe
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import news.repository.ArticleRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest : ContentServerTest() {

    private fun config() = runBlocking {
        withTimeout(20_000) {
            GlobalContext.get().get<ArticleRepository>().observeArticleResult().first { it.data is Maybe.Just && !it.isLoading }
        }
    }

    @Test
    fun theConfigComesFromTheContentServerAndIsKept() {
        val fetched = config()
        assertEquals("5.5.0", (fetched.data as Maybe.Just).value.minAppVersion?.coreString)
        assertEquals(null, fetched.getError())
        assertNotNull(
            ApplicationProvider.getApplicationContext<Context>()
                .getSharedPreferences("config", Context.MODE_PRIVATE).getString("dynamic.config.config", null)
        )

        // The app starts again with the server gone: the kept config serves, with the fetch's error
        server!!.close()
        try {
            stopKoin()
            startKoin(KoinSetup(ApplicationProvider.getApplicationContext<Application>(), PolymorphicRegistry()))
            val kept = config()
            assertEquals("5.5.0", (kept.data as Maybe.Just).value.minAppVersion?.coreString)
            assertNotNull(kept.getError())
        } finally {
            startServer()
        }
    }
}
