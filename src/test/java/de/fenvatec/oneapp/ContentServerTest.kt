package de.fenvatec.oneapp

import contentserver.ContentServer
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import androidx.compose.runtime.CompositionLocal
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.context.GlobalContext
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
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    fun stopApp() {
        stopKoin()
        // Compose makes a composition local's default once a process: Koin's would stay this test's closed Koin.
        val default = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
        val lazyDefault = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
        default.set(LocalKoinScope, lazyDefault.newInstance({ GlobalContext.get().scopeRegistry.rootScope }))
        default.set(LocalKoinApplication, lazyDefault.newInstance({ GlobalContext.get() }))
    }
}
