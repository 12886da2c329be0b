package pay

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.consent.TORR.StZ.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PlayBillingStandIn
import org.junit.After
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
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

    /**
     * Waits up to 45 seconds. An exception from [what], such as a node not found yet, counts as
     * false. A timeout throws "timed out".
     */
    override fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 45_000
        while (!runCatching(what).getOrDefault(false)) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * This fragment followed by all its descendants, depth-first.
     */
    private fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }

    /** After each test, as the next test's app asks the store for its purchases while it starts, before any @Before. */
    @After
    fun unpaid() = PlayBillingStandIn.reset()

    private fun openPremiumArticle(): FragmentActivity {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE)
            .edit().putBoolean("onBoardingShown", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get() as FragmentActivity
        // art-2001 is a premium article, whose body the server keeps back from a user without
        // subscription.
        GlobalContext.get().get<NavigationModule>().navigate(ArticleTarget("art-2001"))
        waitFor { compose.onAllNodesWithText("Was die Zinswende fuer Sparer bedeutet").fetchSemanticsNodes().isNotEmpty() }
        return activity
    }

    /** The offer page's web view once its page has started loading at [url], and the page's JS bridge. */
    private fun offerPage(activity: FragmentActivity, url: String = OFFER_PAGE): Pair<OfferPageWebViewImpl, OfferPageWebViewImpl.JsBridge> {
        // Compose is idled on each try, so the layout that adds the web view gets to run.
        waitFor { compose.waitForIdle(); offerPageView(activity.window.decorView) != null }
        val view = offerPageView(activity.window.decorView)!!
        // Robolectric loads no page, so the page start is reported by hand. [url] is the address
        // the page is taken to have, which restoreWithoutPurchasesShowsItsMessage uses to act as
        // another origin.
        shadowOf(view).webViewClient.onPageStarted(view, url, null)
        // "Android" is the name under which the bridge is registered in the web view.
        return view to shadowOf(view).getJavascriptInterface("Android") as OfferPageWebViewImpl.JsBridge
    }

    private fun paragraphShown() = compose.onAllNodesWithText("Tagesgeld bringt wieder mehr als drei Prozent.").fetchSemanticsNodes().isNotEmpty()

    /** The page hands over its product ids and buys the first (as the offer page's script does). */
    private fun buyOnOfferPage(view: OfferPageWebViewImpl, bridge: OfferPageWebViewImpl.JsBridge) {
        bridge.productIds(arrayOf("stz_plus_monthly"))
        // Buying waits until the app has answered with initOfferPage naming the product, so the
        // product ids have been handled first.
        waitFor { shadowOf(view).lastEvaluatedJavascript.startsWith("initOfferPage") && "stz_plus_monthly" in shadowOf(view).lastEvaluatedJavascript }
        // A purchase request in the JSON shape the offer page's script sends.
        bridge.nativeBuy("""{"product":{"productId":"stz_plus_monthly","offerId":null,"price":9.99,"currencyCode":"EUR","introductory":null},"trackingInfo":null}""")
    }

    /** A user without a subscription opens a premium article: the server keeps its body back and the article screen shows the offer page in its place. */
    @Test
    fun aPremiumArticleShowsTheOfferPageToAUserWithoutSubscription() {
        val activity = openPremiumArticle()
        assertTrue(!paragraphShown())

        val screen = activity.supportFragmentManager.fragments.flatMap { it.all() }.filterIsInstance<ArticleDetailScreenFragment>().single()
        // The screen's own view model is taken from its store, so the items are the ones it shows.
        val viewModel = screen.viewModelStore.let { store -> store.keys().map { store[it] } }.filterIsInstance<ArticleDetailViewModel>().single()
        val items = runBlocking { viewModel.articleItems.first() }
        val offerPage = items.filterIsInstance<ArticleItem.OfferPage>().single()
        assertEquals(OFFER_PAGE, offerPage.offerPage.url)
        assertEquals("art-2001", offerPage.articleId)
        assertTrue(items.none { it is ArticleItem.BodyItem.Paragraph })

        // The article screen shows the offer page: its web view loads the offer page's address
        waitFor { compose.waitForIdle(); offerPageView(activity.window.decorView) != null }
        // The web view loads the address from the article's offer page item.
        assertEquals(OFFER_PAGE, shadowOf(offerPageView(activity.window.decorView)).lastLoadedUrl)
    }

    /** Buying on the offer page with the store answering paid: the purchase is acknowledged and the article comes in full. */
    @Test
    fun buyingOnTheOfferPageBringsTheArticleInFull() {
        val (view, bridge) = offerPage(openPremiumArticle())
        PlayBillingStandIn.answerPaid("stz_plus_monthly")
        buyOnOfferPage(view, bridge)
        waitFor { paragraphShown() }
        // Every purchase the store reports as owned has been acknowledged, compared as sets of
        // tokens.
        assertEquals(PlayBillingStandIn.owned.map { it.purchaseToken }.toSet(), PlayBillingStandIn.acknowledged)
    }

    /** Restore with no purchases on the device shows its message; a page of another origin can't call the bridge. */
    @Test
    fun restoreWithoutPurchasesShowsItsMessage() {
        val activity = openPremiumArticle()
        // The page is reported as started at another origin. Calls through this bridge must do
        // nothing.
        val (_, foreign) = offerPage(activity, "https://fremd.example/app/offer")
        foreign.nativeRestore("{}")
        // Nothing can be waited for here, so the looper is idled before and after a short sleep
        // before checking that no toast came.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        // The same web view reported again at the offer page's own address, whose restore is
        // answered.
        val (_, bridge) = offerPage(activity)
        bridge.nativeRestore("{}")
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.restore_error_no_purchases) }
    }

    /** A purchase that fails (not canceled) shows the retry dialog, whose retry buys again. */
    @Test
    fun aFailedPurchaseShowsTheRetryDialog() {
        val (view, bridge) = offerPage(openPremiumArticle())
        // A plain error, not a cancel, so the purchase counts as failed and the retry dialog
        // shows.
        PlayBillingStandIn.answerError(BillingClient.BillingResponseCode.ERROR)
        buyOnOfferPage(view, bridge)
        waitFor { (ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()) == view.context.getString(R.string.buy_error_retry_message) }
        // The store answers paid before the retry, so the second attempt brings the article in
        // full.
        PlayBillingStandIn.answerPaid("stz_plus_monthly")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { paragraphShown() }
    }

    private companion object {
        const val OFFER_PAGE = "https://angebot.stadtzeitung.example/app/offer"
    }

    /**
     * Depth-first search of the view tree for the offer page's web view.
     */
    private fun offerPageView(view: View): OfferPageWebViewImpl? = when (view) {
        is OfferPageWebViewImpl -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { offerPageView(view.getChildAt(it)) }
        else -> null
    }
}
