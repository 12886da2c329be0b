/*
 * Holds the dispatched playback in a state flow and keeps a media session's player in step with
 * it. A collector on the main dispatcher reacts to each state change. A null state disconnects the
 * client, detaches the notification player and clears the session's repository. A non-null
 * playback is connected to the current session through the service client, and the attempt is
 * abandoned after two seconds. createSession registers the service's session and connects any
 * playback that is already active.
 */
package media.baseplayer

import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat
import app.audio.playback.OneAudioPlayback
import app.media.session.MediaServiceClient
import app.media.session.MediaSessionController
import app.pausing.ScopeWithDispatchers
import app.playback.PlaybackControl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import news.contract.Clearable
import ad.ArticleDataSource

internal class BasePlayerModule(
    context: Context,
    private val mediaItemRepository: Clearable
): ArticleDataSource {
    private val player = MediaServiceClient(context)
    private val scope = ScopeWithDispatchers()
    private val playbackState = MutableStateFlow<PlaybackControl?>(null)
    override val stateFlow get() = playbackState
    internal var currentSession: MediaSessionController? = null

    init {
        scope.launch(scope.mainDispatcher) {
            playbackState.collect { playback ->
                if (playback == null) {
                    player.disconnect()
                    currentSession?.also {
                        it.notificationManager.notificationManager.setPlayer(null)
                        it.mediaItemRepository.clear()
                    }
                    currentSession = null
                } else withTimeoutOrNull(2_000) {
                    player.doWithConnection { PlaybackStartLambda(this@BasePlayerModule, playback).start() }
                }
            }
        }
    }

    override fun dispatch(playback: OneAudioPlayback) {
        // Dispatching the playback that is already held does nothing, so it is not stopped and
        // restarted.
        if (playbackState.value == playback) return

        val previousValue = playbackState.value
        playbackState.value = playback
        // The state goes straight from the old playback to the new one. The collector therefore
        // never sees a null in between, which would disconnect the client.
        previousValue?.stop()
    }

    override fun canHandle(expectedPlayback: PlaybackControl): Boolean {
        // Clears the state only while it still holds the expected playback.
        return playbackState.compareAndSet(expectedPlayback, null)
    }

    /** The media service's session: the active playback's player is connected to it. */
    internal fun createSession(session: MediaSessionCompat, service: MediaBrowserServiceCompat, sessionScope: ScopeWithDispatchers) {
        val controller = MediaSessionController(mediaItemRepository, session, service, sessionScope)
        currentSession = controller
        val playback = playbackState.value ?: return
        sessionScope.launch { SessionStartLambda(controller, playback).start() }
    }

    internal fun cancelSession() {
        // Detaches the player from the connector and the notification but keeps currentSession,
        // which only cancelScope clears.
        currentSession?.connector?.setPlayer(null)
        currentSession?.notificationManager?.notificationManager?.setPlayer(null)
    }

    internal fun cancelScope() {
        currentSession = null
    }
}
