package pay

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import de.fenvatec.oneapp.pay.impl.ui.view.OfferPageWebViewImpl
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import articledetail.ArticleDetailScreenFragment
import articledetail.ArticleDetailViewModel
import articledetail.ArticleItem
import de.fenvatec.oneapp.ContentServerTest
import de.fenvatec.oneapp.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import navigation.NavigationModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import targets.ArticleTarget

@RunWith(RobolectricTestRunner::class)
class OfferPageTest : ContentServerTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!runCatching(what).getOrDefault(false)) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }

    /** A user without a subscription opens a premium article: the server keeps its body back and the article screen gets the offer page in its place. */
    @Test
    fun aPremiumArticleBringsTheOfferPageToAUserWithoutSubscription() {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE)
            .edit().putBoolean("onBoardingShown", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get() as FragmentActivity
        GlobalContext.get().get<NavigationModule>().navigate(ArticleTarget("art-2001"))
        waitFor { compose.onAllNodesWithText("Was die Zinswende fuer Sparer bedeutet").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodesWithText("Tagesgeld bringt wieder mehr als drei Prozent.").fetchSemanticsNodes().isEmpty())

        val screen = activity.supportFragmentManager.fragments.flatMap { it.all() }.filterIsInstance<ArticleDetailScreenFragment>().single()
        val viewModel = screen.viewModelStore.let { store -> store.keys().map { store[it] } }.filterIsInstance<ArticleDetailViewModel>().single()
        val items = runBlocking { viewModel.articleItems.first() }
        val offerPage = items.filterIsInstance<ArticleItem.OfferPage>().single()
        assertEquals("https://angebot.stadtzeitung.example/app/offer", offerPage.offerPage.url)
        assertEquals("art-2001", offerPage.articleId)
        assertTrue(items.none { it is ArticleItem.BodyItem.Paragraph })

        // The article screen shows the offer page: its web view loads the offer page's address
        waitFor { offerPageView(activity.window.decorView) != null }
        assertEquals("https://angebot.stadtzeitung.example/app/offer", shadowOf(offerPageView(activity.window.decorView)).lastLoadedUrl)
    }

    private fun offerPageView(view: View): OfferPageWebViewImpl? = when (view) {
        is OfferPageWebViewImpl -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { offerPageView(view.getChildAt(it)) }
        else -> null
    }
}
