/*
 * Plays podcast episodes under Robolectric through the app's player stack and checks the player,
 * the media session and the mini player. A WAV file of silence, written once per class, supplies
 * the episode audio. Before each test the media service is built and its binder registered, so
 * binding to it connects without a real service start. Playbacks come either from a tap on the
 * feed's podcast player or from ArticleSource, and are followed through their state flow,
 * awaitPlayer and ArticleSource's observed active playback. Waits drive the main looper in 10 ms
 * steps of virtual time plus short real sleeps.
 */
package audioplayer.ui

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media.MediaBrowserServiceCompat
import androidx.test.core.app.ApplicationProvider
import de.fenvatec.oneapp.media.baseplayer.impl.MediaService
import org.junit.Before
import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import app.consent.TORR.StZ.R
import com.google.android.exoplayer2.ui.PlayerControlView
import de.fenvatec.oneapp.MainActivity
import media.audioplayer.ui.MiniPlayerView
import org.junit.Assert.assertSame
import android.support.v4.media.session.PlaybackStateCompat
import media.baseplayer.BasePlayerModule
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import app.audio.playback.OneAudioPlayback
import app.data.source.ArticleSource
import app.podcast.PlaybackItem
import app.podcast.SampleEpisodes
import app.podcast.PlayerControls.PlayerState
import de.fenvatec.oneapp.ContentServerTest
import de.fenvatec.oneapp.news.feed.ui.DepartmentPageFragment
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import app.media.session.MediaServiceClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PodcastAudioPlayerTest : ContentServerTest() {

    companion object {
        /** The sample episode's source on this machine: five minutes of silence (8 kHz, 16-bit mono) as a WAV file, long enough not to end before a test pauses it. */
        @BeforeClass
        @JvmStatic
        fun episodeOnThisMachine() {
            // 300 s at 16,000 bytes per second (8,000 samples of 2 bytes each) gives 4,800,000
            // zero bytes, which is silence.
            val data = ByteArray(300 * 16_000)
            // This is the 44-byte RIFF/WAVE header, little-endian as the format requires. The RIFF
            // size is 36 + 4,800,000 = 4,800,036, the file length minus 8. The fmt chunk is 16
            // bytes: PCM format 1, one channel, 8,000 Hz, byte rate 16,000, block align 2 and 16
            // bits. The data chunk size is 4,800,000.
            val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".toByteArray()).putInt(36 + data.size).put("WAVE".toByteArray())
                .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16_000)
                .putShort(2).putShort(16).put("data".toByteArray()).putInt(data.size).array()
            // The temp file is removed when the JVM exits. Its file URI goes into
            // oneapp.podcast.url, which the mini-player test reads back as the episode's uri.
            val file = File.createTempFile("episode", ".wav").apply { writeBytes(header + data); deleteOnExit() }
            System.setProperty("oneapp.podcast.url", file.toURI().toString())
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * This title both locates the podcast block on screen and is checked against the playback's
     * episode.
     */
    private val episode = "Afghanistan: Die Bundeswehr zieht ab, die Furcht bleibt"

    /** Robolectric doesn't start a bound service: the app's media browser is given the media service's binder. */
    @Before
    fun bindTheMediaService() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // as on a device, the service comes after the player module has started with no playback
        GlobalContext.get().get<BasePlayerModule>()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric builds and creates the service. onBind with the browser service action
        // returns the MediaBrowserServiceCompat binder.
        val service = Robolectric.buildService(MediaService::class.java).create().get()
        // From now on, a bindService to this component name receives that binder, so the media
        // browser connects to this service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MediaService::class.java), service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)),
        )
    }

    /** Page podcast (a podcastPlaceholder block) in the department page's fragment, as the app's fragment factory builds it. */
    private fun showPodcastPage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = KoinFragmentFactory().instantiate(activity.classLoader, DepartmentPageFragment::class.java.name)
        fragment.arguments = bundleOf("department_id" to "podcast")
        // commitNow adds the fragment synchronously, and then up to 20 s is allowed for the
        // episode title to appear.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        compose.waitUntil(20_000) { compose.onAllNodesWithText(episode).fetchSemanticsNodes().isNotEmpty() }
    }

    /** The player's play/pause button: its first button. */
    private fun playPause() =
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasAnyDescendant(hasText(episode))))[0]

    /** Runs the main looper's tasks (the player's and the flows' main-thread work) until [done]. */
    override fun waitFor(what: () -> Boolean) = waitFor(30_000, what)

    /**
     * This loops until done or the deadline. Each round advances the main looper's clock by 10 ms,
     * running tasks due in that time, then sleeps 10 ms of real time. The assertion checks done()
     * once more, so a timeout fails the test.
     */
    private fun waitFor(millis: Long, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /**
     * this.state is the receiver's flow, named apart from the state parameter it is compared with.
     */
    private fun OneAudioPlayback.awaitState(state: PlayerState) = waitFor { this.state.value == state }

    @Test
    fun playOnTheFeedsPodcastPlayerPlaysItsEpisodeAndPauseStopsIt() {
        showPodcastPage()
        val registry = GlobalContext.get().get<ArticleSource>()
        playPause().performClick()
        // After the tap, the active playback appears as ArticleSource's observed value.
        waitFor { registry.observeArticles().value != null }
        val playback = registry.observeArticles().value as OneAudioPlayback
        // PlayerStateStopped is the state in which play-when-ready is set: the button shows pause
        playback.awaitState(PlayerState.PlayerStateStopped)
        assertEquals(episode, (playback.audioItem as PlaybackItem.PodcastEpisode).episodeTitle)
        // awaitPlayer suspends until the playback has its player; runBlocking waits for it on the
        // test thread.
        val player = runBlocking { playback.awaitPlayer() }
        assertTrue(player.playWhenReady)
        assertEquals("750-neue-episode", player.currentMediaItem?.mediaId)

        // The second tap on the same button must leave the state at PlayerStatePlaying with
        // play-when-ready cleared.
        playPause().performClick()
        playback.awaitState(PlayerState.PlayerStatePlaying)
        assertFalse(player.playWhenReady)
    }

    @Test
    fun startingASecondPlaybackStopsTheFirst() {
        showPodcastPage()
        val registry = GlobalContext.get().get<ArticleSource>()
        playPause().performClick()
        waitFor { registry.observeArticles().value != null }
        val first = registry.observeArticles().value as OneAudioPlayback
        first.awaitState(PlayerState.PlayerStateStopped)

        // The second episode reuses the first one's audio uri and artwork under another media id
        // and title.
        val second = registry.getArticle(
            PlaybackItem.PodcastEpisode("751-neue-episode", first.audioItem.let { (it as PlaybackItem.PodcastEpisode).uri }, episodeTitle = "Unwetter", artworkUrl = first.audioItem.let { (it as PlaybackItem.PodcastEpisode).artworkUrl })
        ) as OneAudioPlayback
        second.play()
        second.awaitState(PlayerState.PlayerStateStopped)
        // Starting the second playback must move the first into PlayerStatePaused.
        first.awaitState(PlayerState.PlayerStatePaused)
        assertEquals("751-neue-episode", runBlocking { second.awaitPlayer() }.currentMediaItem?.mediaId)

        // Stopping the active playback leaves none active
        second.stop()
        // After stop, the observed value must return to null.
        waitFor { registry.observeArticles().value == null }
    }

    @Test
    fun theMediaServiceHoldsASessionWithThePlayerWhilePlayingAndLetsItGoOnStop() {
        showPodcastPage()
        val registry = GlobalContext.get().get<ArticleSource>()
        val module = GlobalContext.get().get<BasePlayerModule>()
        // The session is taken before playing; the !! fails if the module holds no session once
        // the podcast page is shown.
        val session = module.currentSession!!.connector.mediaSession
        // a client of the media service (as the player module's) is told each playback state that the session sets
        val states = mutableListOf<Int>()
        var connected = false
        // Collection runs on the main dispatcher, whose work happens when waitFor idles the main
        // looper. connected is set once the client has its connection, and every playback state
        // code is appended.
        val collecting = CoroutineScope(Dispatchers.Main).launch {
            MediaServiceClient(ApplicationProvider.getApplicationContext()).doWithConnection {
                connected = true
                playbackState.collect { states += it.state }
            }
        }
        // Waiting for the connection before the tap keeps the states the tap causes from being
        // missed.
        waitFor { connected }
        playPause().performClick()
        waitFor { states.any { it in setOf(PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_BUFFERING) } }
        // Collection is cancelled before the session's own controller is checked for playing or
        // buffering.
        collecting.cancel()
        waitFor { session.controller.playbackState?.state in setOf(PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_BUFFERING) }

        (registry.observeArticles().value as OneAudioPlayback).stop()
        // stop must make the module drop its session.
        waitFor { module.currentSession == null }
    }

    @Test
    fun theMiniPlayerShowsThePlayingEpisodesPlayerAndItsPauseStopsIt() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        context.getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE).edit().putBoolean("onBoardingShown", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The mini player view gets up to 20 s to exist, and it has to start hidden while nothing
        // plays.
        waitFor(20_000) { activity.findViewById<View>(R.id.mini_player) != null }
        val mini = activity.findViewById<MiniPlayerView>(R.id.mini_player)!!
        assertFalse(mini.isVisible)

        val registry = GlobalContext.get().get<ArticleSource>()
        // The playback is created directly, with the WAV URI from the system property and the
        // sample artwork, instead of through the feed.
        val playback = registry.getArticle(
            PlaybackItem.PodcastEpisode("750-neue-episode", System.getProperty("oneapp.podcast.url")!!, episodeTitle = episode, artworkUrl = SampleEpisodes.episode1.artworkUrl)
        ) as OneAudioPlayback
        playback.play()
        // One wait covers both: the mini player appears and the playback reaches
        // PlayerStateStopped, the play-when-ready state.
        waitFor { mini.isVisible && playback.state.value == PlayerState.PlayerStateStopped }
        val player = runBlocking { playback.awaitPlayer() }
        // assertSame requires the mini player's control view to hold this playback's very player
        // instance.
        assertSame(player, mini.findViewById<PlayerControlView>(R.id.control_view)!!.player)

        // exo_pause is the pause button id of the ExoPlayer control view; clicking it must clear
        // play-when-ready.
        mini.findViewById<View>(R.id.exo_pause)!!.performClick()
        playback.awaitState(PlayerState.PlayerStatePlaying)
        assertFalse(player.playWhenReady)
        playback.stop()
        // After stop, the mini player must hide again.
        waitFor { !mini.isVisible }
    }
}
