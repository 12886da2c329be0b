/*
 * Controls one PlaybackItem on the shared ExoPlayer obtained from audioPlayerProvider. Its state
 * mirrors playerFlow only while the shared active-playback flow holds this exact instance, and is
 * paused otherwise; progress combines the locally kept position and duration. Commands are
 * launched on Main.immediate after awaiting the player, and play() first registers this instance
 * with basePlayerModule. The collector started in init hands each state change to
 * StateChangeHandler.
 */
package app.audio.playback

import androidx.annotation.FloatRange
import app.audio.AudioPlayerProvider
import app.pausing.ScopeWithDispatchers
import app.playback.PlaybackProgress
import ad.ArticleDataSource
import app.podcast.PlaybackItem
import app.podcast.PlayerControls
import com.google.android.exoplayer2.ExoPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import media.mapping.toMediaItems
import kotlin.math.roundToLong

/**
 * Playback controls for a single audio item on the shared player.
 */
class OneAudioPlayback(
    /**
     * The audio item played by this controller.
     */
    val audioItem: PlaybackItem,
    activePlayback: StateFlow<PlayerControls?>,
    private val basePlayerModule: ArticleDataSource,
    private val audioPlayerProvider: AudioPlayerProvider,
    private val scope: ScopeWithDispatchers,
) : PlayerControls {

    /**
     * stop() cancels and clears this job.
     */
    internal var playbackJob: Job? = null
    /**
     * Launches the block in scope on Main.immediate once awaitPlayer returns; it makes no activity
     * check itself, so pause and seek check isActive inside the block.
     */
    fun dispatchWhenActive(
        block: suspend (ExoPlayer) -> Unit,
    ): Job {
        // Player calls run on the main thread
        return scope.launch(
            context = Dispatchers.Main.immediate,
            block = {
                block(awaitPlayer())
            }
        )
    }

    // Position and duration tracking
    internal val positionMs = MutableStateFlow(0L)
    internal val durationMs = MutableStateFlow(
        /* value = */
        audioItem.progressIntervalMillis,
    )

    // Flow of the player's state while this playback is the active one
    internal val playerFlow = callbackFlow<PlayerControls.PlayerState> {
        PlayerStateCollector(this@OneAudioPlayback).collect(this)
    }.flowOn(Dispatchers.Main.immediate)

    /**
     * Compared by identity, so only this instance counts as active; flatMapLatest drops the
     * previous player subscription whenever the active playback changes.
     */
    override val state: StateFlow<PlayerControls.PlayerState> = activePlayback.flatMapLatest { active ->
        if (active === this@OneAudioPlayback) {
            playerFlow
        } else {
            flowOf(PlayerControls.PlayerState.PlayerStatePaused)
        }
    }.onStart {
        emit(PlayerControls.PlayerState.PlayerStatePaused)
    }.stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = PlayerControls.PlayerState.PlayerStatePaused,
    )

    // Progress from position and duration
    override val progress = combine(
        positionMs, durationMs
    ) { position, duration ->
        PlaybackProgress(position, duration)
    }.stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = PlaybackProgress(positionMs.value, durationMs.value),
    )

    init {
        // Follows the position and duration while this playback is active
        scope.launch { state.collect { StateChangeHandler(it, this@OneAudioPlayback).handle() } }
    }

    override suspend fun awaitPlayer(): ExoPlayer {
        return audioPlayerProvider.get()
    }

    /**
     * StateFlow.first() returns the current value at once; any state other than paused counts as
     * active.
     */
    private suspend fun isActive(): Boolean {
        return this@OneAudioPlayback.state.first() !is PlayerControls.PlayerState.PlayerStatePaused
    }

    // Core controls - operate on the active player/controller
    @Synchronized
    override fun play() {
        dispatchWhenActive { player ->
            basePlayerModule.dispatch(this@OneAudioPlayback)
            // Playback is held off while the media is loaded, prepared and sought to the saved
            // position, then enabled, so it starts where positionMs left it.
            player.playWhenReady = false
            player.setMediaItems(
                audioItem.toMediaItems()
            )
            player.prepare()
            player.seekTo(
                positionMs.value
            )
            player.playWhenReady = true
        }
    }

    override fun seekToRelativePosition(
        @FloatRange(
            from = 0.0,
            to = 1.0
        ) fraction: Float,
    ) {
        // For example, a 180000 ms duration and a fraction of 0.5 give 90000.0, which rounds to
        // 90000 ms.
        val duration = (durationMs.value.toFloat() * fraction).toDouble()
        val position = duration.roundToLong()

        dispatchWhenActive { player ->
            if (isActive()) {
                player.seekTo(
                    position,
                )
            }
        }

        // Always update the local position
        positionMs.value = position
    }

    @Synchronized
    override fun stop() {
        // The player is stopped only if basePlayerModule can handle this instance, but the job is
        // cancelled either way.
        if (basePlayerModule.canHandle(this@OneAudioPlayback)) {
            dispatchWhenActive {
                it.stop()
            }
        }
        playbackJob?.cancel()
        playbackJob = null
    }

    @Synchronized
    override fun pause() {
        // Pausing is skipped when this playback isn't the active one, so it leaves another item's
        // audio on the shared player untouched.
        dispatchWhenActive { player ->
            if (isActive()) {
                player.pause()
            }
        }
    }
}
