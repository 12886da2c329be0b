/*
 * Adapts an optional ProgressSource to ProgressHandler. When a source is present, state and
 * dismiss pass through to it. Without one, state is a flow that holds only Completed, and dismiss
 * does nothing.
 */
package migration.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import news.progress.ProgressHandler
import news.progress.ProgressHandler.ProgressState
import news.progress.ProgressSource

internal class MigrationModuleImpl(private val migrationModule: ProgressSource?) : ProgressHandler {

    override val state: Flow<ProgressState> = migrationModule?.state ?: MutableStateFlow(ProgressState.Completed)

    override fun dismiss() {
        migrationModule?.dismiss()
    }
}
