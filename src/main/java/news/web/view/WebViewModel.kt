/*
 * Holds the state the web view fragment shares across view recreation: the start URL, the
 * SavedStateHandle for WebView history, an error flow, the title and a flow of URL requests.
 */
package news.web.view

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.ErrorModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import navigation.NavigationModule

class WebViewModel(
    val savedStateHandle: SavedStateHandle,
    val url: String,
    title: String?,
    val navigationModule: NavigationModule,
) : ViewModel() {
    internal var initialUri: Uri? = null
    val currentUrl = MutableStateFlow<ErrorModel?>(null)
    val title = MutableStateFlow(title ?: "").stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        title ?: "",
    )
    /**
     * The one-slot extra buffer lets tryEmit succeed while no collector is suspended.
     */
    val mutableUrlRequests = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val urlRequests = mutableUrlRequests.asSharedFlow()
}
