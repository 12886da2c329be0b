/*
 * Turns the handler's progress flow into a StateFlow held in viewModelScope. It starts at Idle and
 * uses the start policy from SharingStarts.whileSubscribed().
 */
package migration.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.extensions.SharingStarts
import kotlinx.coroutines.flow.stateIn
import news.progress.ProgressHandler
import news.progress.ProgressHandler.ProgressState

internal class MigrationViewModel(migrationModule: ProgressHandler) : ViewModel() {

    val state = migrationModule.state.stateIn(viewModelScope, SharingStarts.whileSubscribed(), ProgressState.Idle)
}
