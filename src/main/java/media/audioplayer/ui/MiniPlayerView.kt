/*
 * Shows a mini player bar driven by the flow from audioPlayerModule.observeArticles(): the view
 * hides itself when the emitted PlayerControls is null and otherwise binds the awaited player to
 * the inflated control view. Collection starts in onAttachedToWindow and is cancelled in
 * onDetachedFromWindow, so each re-attach starts a fresh collection.
 */
package media.audioplayer.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.data.source.ArticleSource
import app.pausing.ScopeWithDispatchers
import app.podcast.PlayerControls
import audioplayer.ui.ComposeFrameLayout
import kotlinx.coroutines.launch
import app.consent.TORR.StZ.R
import databinding.MiniPlayerBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.component.KoinComponent

class MiniPlayerView(
    context: Context,
    attrs: AttributeSet,
    private val audioPlayerModule: ArticleSource,
) : ComposeFrameLayout(context, attrs), KoinComponent {
    private var job: Job? = null
    private val scope = ScopeWithDispatchers()

    private val binding: MiniPlayerBinding by lazy {
        MiniPlayerBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.mini_player_view,
                null,
                false
            )
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The job is stored so that detaching cancels exactly this collection; each attach
        // replaces it.
        job = scope.launch(scope.mainDispatcher) {
            audioPlayerModule.observeArticles()
                .collect(PlayerStateCollector())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job?.cancel()
        job = null
    }

    inner class PlayerStateCollector : FlowCollector<PlayerControls?> {
        override suspend fun emit(value: PlayerControls?) {
            isVisible = value != null
            // awaitPlayer suspends inside emit, so the next flow value waits until it returns; a
            // null value clears the player.
            binding.controlView.player = value?.awaitPlayer()
            // Reveal the controls and restart their auto-hide timeout
            binding.controlView.show()
        }
    }

    init {
        scope.launch(scope.mainDispatcher) {
            // The layout is inflated with no parent and is added here, inside a coroutine launched
            // on mainDispatcher, rather than directly in the constructor.
            addView(binding.root)
        }
    }
}
