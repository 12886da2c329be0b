package app.ui.compose

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.Job

// Cancels the job when the effect leaves the composition.
internal class JobDisposable(
    val job: Job,
) : DisposableEffectResult {
    /**
     * Cancelling a finished or already cancelled job does nothing, so repeat disposal is harmless.
     */
    override fun dispose() {
        job.cancel()
    }
}
