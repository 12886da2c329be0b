package de.fenvatec.oneapp

import contentserver.ContentServer
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.koin.core.context.stopKoin

/** A test of the app against the stand-in content server: the server runs for the test class, the app's Koin stops after each test. */
abstract class ContentServerTest {

    companion object {
        var server: ContentServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ContentServer().also { System.setProperty("oneapp.api.url", it.baseUrl()) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.close()
            System.clearProperty("oneapp.api.url")
        }
    }

    @After
    fun stopApp() = stopKoin()
}
