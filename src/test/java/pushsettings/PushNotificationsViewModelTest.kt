package pushsettings

import de.fenvatec.oneapp.ContentServerTest
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.notifications.PushNotifications
import com.elronex.ElroNex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import settingsmenu.push.ItemClickHandler

/** The push settings screen's model: a switch per channel; a click on a switch that is on turns its channel off. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationsViewModelTest : ContentServerTest() {

    private fun <T> await(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            what()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    private fun switches(viewModel: PushNotificationsViewModel): Map<String, Boolean>? =
        (viewModel.state.value as? UiState.Content)?.items
            ?.filterIsInstance<ChannelUiState.ChannelContent>()
            ?.associate { it.channel.title to (it.loadState is ChannelUiState.ChannelContent.ChannelLoadState.Unloaded) }

    @Test
    fun aSwitchTurnsItsChannelOff() {
        val pushNotifications = GlobalContext.get().get<PushNotifications>()
        val viewModel = PushNotificationsViewModel(pushNotifications)
        val collecting = MainScope().launchCollect(viewModel)
        // The channels have come in (as before the user switches push on); push on: the defaults are subscribed
        await { switches(viewModel)?.takeIf { it.size == 3 } }
        pushNotifications.setUserGlobalEnabled(true)
        pushNotifications.refreshPushConfig()

        val on = mapOf("Eilmeldungen" to true, "Stuttgart" to true, "Sport" to false)
        await { switches(viewModel)?.takeIf { it == on } }

        val stuttgart = (viewModel.state.value as UiState.Content).items
            .filterIsInstance<ChannelUiState.ChannelContent>().single { it.channel.title == "Stuttgart" }
        ItemClickHandler(viewModel)(stuttgart)

        await { switches(viewModel)?.takeIf { it["Stuttgart"] == false } }
        val elroNex = ElroNex.getInstance(ApplicationProvider.getApplicationContext<Context>())
        await { elroNex.subscriptionTopics.takeIf { it == setOf("topic-news") } }
        collecting.cancel()
    }

    private fun CoroutineScope.launchCollect(viewModel: PushNotificationsViewModel) =
        launch { viewModel.state.collect { } }
}
