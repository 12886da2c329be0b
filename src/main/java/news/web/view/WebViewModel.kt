package news.web.view

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errors.ErrorState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import navigation.NavigationModule

internal class WebViewModel(
    val savedStateHandle: SavedStateHandle,
    val url: String,
    title: String?,
    private val navigationModule: NavigationModule,
) : ViewModel() {
    internal var initialUri: Uri? = null
    val currentUrl = MutableStateFlow<ErrorState?>(null)
    val title = MutableStateFlow(title ?: "").stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        title ?: "",
    )
    val mutableUrlRequests = MutableSharedFlow<String>(replay = 1)
    val urlRequests = mutableUrlRequests.asSharedFlow()
}
