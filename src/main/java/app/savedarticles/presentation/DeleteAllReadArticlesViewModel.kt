/*
 * View model that runs the read-article removal use case in viewModelScope, so the removal is
 * cancelled if the view model is cleared.
 */
package app.savedarticles.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import savedarticles.RemoveReadArticlesUseCase
import tracking.TrackingModule

class DeleteAllReadArticlesViewModel(
    private val removeReadArticlesUseCase: RemoveReadArticlesUseCase,
    val trackingModule: TrackingModule,
) : ViewModel() {

    fun removeAllReadArticles() {
        viewModelScope.launch {
            removeReadArticlesUseCase()
        }
    }
}
