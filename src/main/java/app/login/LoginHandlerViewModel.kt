/*
 * Base view model that signals login redirects to collectors of redirectEventsFlow and pulls the
 * st query parameter from a redirect URL, passing it to the success or failure callback inside
 * viewModelScope.
 */
package app.login

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.reflect.KSuspendFunction0
import kotlin.reflect.KSuspendFunction1
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

abstract class LoginHandlerViewModel : ViewModel() {
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped.
     */
    private val redirectEvents = MutableSharedFlow<Boolean>()

    val redirectEventsFlow: SharedFlow<Boolean>
        get() = redirectEvents

    fun handleLoginRedirect(): Job = viewModelScope.launch {
        redirectEvents.emit(true)
    }

    fun onRedirectUrl(url: String, onSuccess: KSuspendFunction1<String?, Unit>, onFailure: KSuspendFunction0<Unit>) {
        viewModelScope.launch {
            val loginToken = Uri.parse(url).getQueryParameter("st")
            if (loginToken != null) {
                onSuccess(loginToken)
            } else {
                onFailure()
            }
        }
    }
}
