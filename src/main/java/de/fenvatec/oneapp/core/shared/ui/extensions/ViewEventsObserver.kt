/*
 * Copies each lifecycle event of the fragment into the view model's lifecycleEvents value and
 * detaches at ON_DESTROY. The first event reads the lazy view model, which creates it if needed.
 */
package de.fenvatec.oneapp.core.shared.ui.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.ViewEventViewModel

internal class ViewEventsObserver(
    private val fragment: Fragment,
    private val viewModel: Lazy<ViewEventViewModel>,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        // forward the lifecycle event to the view model
        viewModel.value.lifecycleEvents.value = event
        if (event == Lifecycle.Event.ON_DESTROY) {
            // detach this observer
            fragment.lifecycle.removeObserver(this)
        }
    }
}
