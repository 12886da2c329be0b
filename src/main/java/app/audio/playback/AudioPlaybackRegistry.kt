/*
 * Hands out one PlayerControls per PlaybackItem, and all of them share a single active-playback
 * StateFlow. That flow is mapped from basePlayerModule.stateFlow, and any value that isn't
 * PlayerControls becomes null. Both the item keys and the controllers are held weakly in the
 * cache. Separately, init calls audioPlayerProvider.cleanup() for each null the active playback
 * emits.
 */
package app.audio.playback

import app.audio.AudioPlayerProvider
import app.data.source.ArticleSource
import app.pausing.ScopeWithDispatchers
import ad.ArticleDataSource
import app.podcast.PlaybackItem
import app.podcast.PlayerControls
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class AudioPlaybackRegistry(
    private val basePlayerModule: ArticleDataSource,
    private val audioPlayerProvider: AudioPlayerProvider,
) : ArticleSource {

    /**
     * Shared with every OneAudioPlayback built here, so their collectors and player commands all
     * run in this one scope.
     */
    private val scope = ScopeWithDispatchers()

    // Cache of playbacks keyed by audio item.
    private val playbackCache = WeakHashMap<PlaybackItem, WeakReference<PlayerControls>>()

    // Flow of active playback from base source, converted to PlayerControls
    private val activePlayback: StateFlow<PlayerControls?> = MappedPlaybackFlow(
        source = basePlayerModule.stateFlow
    ).stateIn(scope, SharingStarted.Eagerly, null)

    init {
        // Release the player whenever no playback is active
        scope.launch(scope.mainDispatcher) {
            // Collecting a StateFlow delivers its current value first, so the initial null
            // triggers one cleanup right away; equal consecutive values are conflated, so repeated
            // nulls don't trigger it again.
            activePlayback.collect(
                FilterCollector(
                    downstream = FlowCollector {
                        audioPlayerProvider.cleanup()
                    }
                )
            )
        }
    }

    override fun observeArticles(): StateFlow<PlayerControls?> =
        activePlayback

    /**
     * Locked on the cache so that concurrent callers asking for an equal item get the same
     * controller while it is still referenced.
     */
    override fun getArticle(
        audioItem: PlaybackItem,
    ): PlayerControls = synchronized(playbackCache) {
        val cached = playbackCache.getOrPut(audioItem) {
            WeakReference(
                OneAudioPlayback(
                    audioItem = audioItem,
                    activePlayback = activePlayback,
                    basePlayerModule = basePlayerModule,
                    audioPlayerProvider = audioPlayerProvider,
                    scope = scope,
                )
            )
        }.get()
        // getOrPut only builds a controller for a missing key; if the key survived but its
        // controller was collected, get() yields null and a fresh controller replaces the stale
        // reference.
        if (cached != null) {
            cached
        } else {
            OneAudioPlayback(
                audioItem = audioItem,
                activePlayback = activePlayback,
                basePlayerModule = basePlayerModule,
                audioPlayerProvider = audioPlayerProvider,
                scope = scope,
            ).also {
                playbackCache[audioItem] = WeakReference(it)
            }
        }
    }
}
