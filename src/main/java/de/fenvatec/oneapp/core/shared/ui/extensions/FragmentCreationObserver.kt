/*
 * Resumes a waiting coroutine when the fragment's lifecycle dispatches ON_CREATE, then unregisters
 * itself. A continuation can be resumed only once, and staying registered could resume it again.
 */
package de.fenvatec.oneapp.core.shared.ui.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class FragmentCreationObserver(
    private val fragment: Fragment,
    private val continuation: Continuation<Unit>,
) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // resume once the fragment has been created
        continuation.resume(Unit)
        fragment.lifecycle.removeObserver(this)
    }
}
