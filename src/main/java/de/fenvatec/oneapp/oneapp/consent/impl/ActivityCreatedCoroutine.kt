/*
 * Handles a created activity by loading consent for it while holding the controller's mutex, so
 * only one such load runs at a time. It takes the first config value, builds a wrapper for the
 * activity, and loads consent. It then passes the result to the controller, sets the busy state to
 * true, and stores the wrapper. The activity must be an AppCompatActivity, or the cast throws.
 */
package de.fenvatec.oneapp.oneapp.consent.impl

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock

internal class ActivityCreatedCoroutine(
    private val controller: SourcePointController,
    private val activity: Activity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.mutex.withLock {
            val sourcePoint = controller.configModule.observeArticleEvents().first()
            // One wrapper per activity, kept in a weak map keyed by the activity
            val wrapper = SpLibWrapper(activity as AppCompatActivity, sourcePoint, controller.lazyHolder.value)
            val result = wrapper.loadConsent()
            controller.handleLibEvent(result)
            controller.busyState.value = true
            // The wrapper is stored only after consent has loaded, so a failed load leaves no
            // entry for this activity.
            controller.wrappers[activity] = wrapper
        }
    }
}
