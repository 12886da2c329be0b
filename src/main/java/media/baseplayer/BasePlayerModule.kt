package media.baseplayer

import android.content.Context
import app.audio.playback.OneAudioPlayback
import app.media.session.MediaServiceClient
import app.media.session.MediaSessionController
import app.pausing.ScopeWithDispatchers
import app.playback.PlaybackControl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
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
        scope.launch(scope.dispatcher) {
            playbackState.collect { playback ->
                if (playback == null) {
                    player.disconnect()
                    currentSession?.also {
                        it.notificationManager.delegate.configureMediaNotification(null)
                        it.mediaItemRepository.clear()
                    }
                    currentSession = null
                } else withTimeout(2_000) {
                    player.withConnection(PlaybackStartLambda(this@BasePlayerModule, playback)::start)
                }
            }
        }
    }

    override fun dispatch(playback: OneAudioPlayback) {
        if (playbackState.value == playback) return

        val previousValue = playbackState.value
        playbackState.value = playback
        previousValue?.stop()
    }

    override fun canHandle(expectedPlayback: PlaybackControl): Boolean {
        // Clears the state only while it still holds the expected playback.
        return playbackState.compareAndSet(expectedPlayback, null)
    }
}
