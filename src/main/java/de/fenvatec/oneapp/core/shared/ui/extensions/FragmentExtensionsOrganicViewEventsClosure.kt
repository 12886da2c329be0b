package de.fenvatec.oneapp.core.shared.ui.extensions

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.ui.ViewEventViewModel
import kotlin.coroutines.suspendCoroutine

/**
 * Flow block that waits for the fragment's creation, then forwards the fragment's lifecycle
 * events to the view model and emits the view model's view events.
 */
internal class FragmentExtensionsOrganicViewEventsClosure(
    private val fragment: Fragment,
    private val viewModel: Lazy<ViewEventViewModel>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Suspends until ON_CREATE; for an already created fragment, adding the observer replays
        // ON_CREATE at once.
        suspendCoroutine<Unit> { cont ->
            val fragmentObserver = FragmentCreationObserver(fragment, cont)
            // wait for our fragment's creation before attaching the observer
            fragment.lifecycle.addObserver(fragmentObserver)
        }
        // Attached only after creation, so the view model is first read once the fragment exists.
        val observer = ViewEventsObserver(fragment, viewModel)
        fragment.lifecycle.addObserver(observer)
        collector.emitAll(viewModel.value.organicViewEvents)
    }
}
