/*
 * Exposes progress as a flow of Idle, Ongoing with a Float defaulting to 0, or Completed, plus
 * dismiss.
 */
package news.progress

import kotlinx.coroutines.flow.Flow

interface ProgressHandler {
    val state: Flow<ProgressState>

    sealed class ProgressState {
        object Idle : ProgressState()
        data class Ongoing(val progress: Float = 0f) : ProgressState()
        object Completed : ProgressState()
    }

    fun dismiss()
}
