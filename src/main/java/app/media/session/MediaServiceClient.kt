/*
 * Wraps a MediaBrowserCompat link to MediaService so callers can run suspend blocks against a
 * MediaControllerCompat. connectionState holds the current Connection. The shared connections flow
 * connects the browser when its first collector starts, replays the latest Connection, and stops
 * two seconds after the last collector leaves, which runs disconnect. The browser callback sets
 * connectionState on success and clears it on failure.
 */
package app.media.session

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import de.fenvatec.oneapp.media.baseplayer.impl.MediaService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

class MediaServiceClient(
  private val context: Context
) {
  /**
   * Main.immediate keeps flow sharing and the browser calls on the main thread. SupervisorJob
   * keeps one failed child from cancelling the scope.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

  private val connectionState = MutableStateFlow<Connection?>(null)
  private val browser: MediaBrowserCompat = MediaBrowserCompat(context, ComponentName(context, MediaService::class.java), BrowserConnectionCallback(), Bundle.EMPTY)

  /**
   * Synchronized on the client, the same lock the onStart block takes, so connect and disconnect
   * cannot interleave.
   */
  @Synchronized fun disconnect() {
    if (browser.isConnected) {
      browser.disconnect()
    }

    if (connectionState.value != null) {
      // The controller callback is unregistered before the reference is dropped, so the old
      // Connection stops receiving updates.
      connectionState.value?.unregisterCallback()
      connectionState.value = null
    }
  }

  // Connects the browser when collection starts and disconnects once it ends.
  private val connections = connectionState
    .filterNotNull()
    .onStart {
      synchronized(this@MediaServiceClient) {
        if (!browser.isConnected) {
          browser.connect()
        }
      }
    }
    .onCompletion { disconnect() }
    .shareIn(scope, SharingStarted.WhileSubscribed(2000, 0), 1)

  /**
   * The subscription lasts only until the first non-null Connection arrives. Calls made within the
   * two-second stop window reuse the same Connection.
   */
  suspend fun doWithConnection(block: suspend Connection.() -> Unit) = coroutineScope {
    connections.filterNotNull().first().block()
  }

  private inner class BrowserConnectionCallback : MediaBrowserCompat.ConnectionCallback() {

    override fun onConnected() {
      // A fresh Connection is built on every connect from the browser's session token. Setting it
      // releases any callers waiting in doWithConnection.
      connectionState.value = Connection(context, browser.sessionToken, scope)
    }

    override fun onConnectionFailed() {
      // Resetting to null leaves waiters suspended, because filterNotNull skips null values until
      // a later connect succeeds.
      disconnect()
    }
  }

  class Connection(
    context: Context,
    token: MediaSessionCompat.Token,
    scope: CoroutineScope,
  ) {
    val controller = MediaControllerCompat(context, token)

    // Each flow first emits the controller's current value, then the updates.
    val captionFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = Int.MAX_VALUE)
    /**
     * The unbounded buffer means emits never suspend, but there is no replay. Updates sent while
     * nothing collects are lost, and the onStart seed restores the current value.
     */
    val captioningEnabled = captionFlow.onStart { emit(controller.isCaptioningEnabled) }
    val queueFlow = MutableSharedFlow<List<MediaSessionCompat.QueueItem>>(extraBufferCapacity = Int.MAX_VALUE)
    val queue = queueFlow.onStart { emitNonNull(controller.queue) }
    val queueTitleFlow = MutableSharedFlow<CharSequence>(extraBufferCapacity = Int.MAX_VALUE)
    val queueTitle = queueTitleFlow.onStart { emitNonNull(controller.queueTitle) }
    val repeatModeFlow = MutableSharedFlow<Int>(extraBufferCapacity = Int.MAX_VALUE)
    val repeatMode = repeatModeFlow.onStart { emit(controller.repeatMode) }
    val playbackFlow = MutableSharedFlow<PlaybackStateCompat>(extraBufferCapacity = Int.MAX_VALUE)
    val playbackState = playbackFlow.onStart { emitNonNull(controller.playbackState) }
    val nowPlayingFlow = MutableSharedFlow<MediaMetadataCompat>(extraBufferCapacity = Int.MAX_VALUE)
    val metadata = nowPlayingFlow.onStart { emitNonNull(controller.metadata) }
    /**
     * eventFlow has no seeded view, so collectors see only events emitted after they subscribe.
     */
    val eventFlow = MutableSharedFlow<Pair<String, Bundle>>(extraBufferCapacity = Int.MAX_VALUE)
    val extrasFlow = MutableSharedFlow<Bundle>(extraBufferCapacity = Int.MAX_VALUE)
    val extras = extrasFlow.onStart { emitNonNull(controller.extras) }
    val progressFlow = MutableSharedFlow<PlaybackStateCompat>()
    val shuffleModeFlow = MutableSharedFlow<Int>(extraBufferCapacity = Int.MAX_VALUE)
    val shuffleMode = shuffleModeFlow.onStart { emit(controller.shuffleMode) }
    val ratingFlow = MutableSharedFlow<RatingCompat>()
    val volumeFlow = MutableSharedFlow<MediaControllerCompat.PlaybackInfo>(extraBufferCapacity = Int.MAX_VALUE)
    val playbackInfo = volumeFlow.onStart { emitNonNull(controller.playbackInfo) }

    /**
     * The callback receives this Connection. It stays registered until unregisterCallback is
     * called.
     */
    private val callback = MediaControllerCallback(this)

    fun unregisterCallback() { controller.unregisterCallback(callback) }

    /**
     * When the controller returns null, nothing is seeded and the flow waits for its first update.
     */
    private suspend fun <T: Any> FlowCollector<T>.emitNonNull(value: T?) {
      if (value != null) {
        emit(value)
      }
    }

    /**
     * init runs after every property initializer, so callback and all flows exist before
     * registration.
     */
    init {
      controller.registerCallback(callback)
    }

  }


}
