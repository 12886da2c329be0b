/*
 * Offers the same state flow and dismiss call as ProgressHandler, reusing its ProgressState type.
 */
package news.progress

import kotlinx.coroutines.flow.Flow

interface ProgressSource {
    val state: Flow<ProgressHandler.ProgressState>

    fun dismiss()
}
