/*
 * Publishes nullable playback state as a flow, accepts playback actions and reports which
 * playbacks it handles.
 */
package ad

import app.audio.playback.OneAudioPlayback
import app.playback.PlaybackControl
import kotlinx.coroutines.flow.StateFlow

interface ArticleDataSource {
    val stateFlow: StateFlow<PlaybackControl?>
    fun dispatch(action: OneAudioPlayback)
    fun canHandle(playback: PlaybackControl): Boolean
}
