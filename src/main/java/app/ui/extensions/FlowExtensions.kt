/*
 * Helpers that tie flow collection to Android lifecycles and turn a flow into a StateFlow. The
 * activity and fragment collectors launch with launchWhenStarted, so collection is suspended while
 * the owner is below STARTED. The fragment variants use the view lifecycle, so collection ends
 * when the view is destroyed. stateInScope adds a PausingCoroutineContext to the scope's context,
 * which SubscriptionCountStarted looks up through Pausable.Key.
 */
package app.ui.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.pausing.PausingCoroutineContext
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn

/**
 * SubscriptionCountStarted compares the subscriber count against this value.
 */
const val ZERO = 0

/**
 * 5000 ms: how long SubscriptionCountStarted waits after the last subscriber leaves.
 */
val TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5)

fun <T> AppCompatActivity.collectInActivity(flow: Flow<T>, collector: FlowCollector<T>) {
    lifecycleScope.launchWhenStarted {
        flow.collect(collector)
    }
}

fun <T> Fragment.collectInFragment(flow: Flow<T>, collector: FlowCollector<T>) {
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        flow.collect(collector)
    }
}

/** Collects [flow] in [fragment]'s view lifecycle while it is started, handing each value to [action]. */
fun <T> collectInFragment(fragment: Fragment, flow: Flow<T>, action: suspend (value: T) -> Unit) =
    fragment.collectInFragment(flow) { action(it) }

/**
 * When a new value arrives, collectLatest cancels an action that is still running for the previous
 * value.
 */
fun <T> Fragment.collectLatestInFragment(flow: Flow<T>, action : suspend (value: T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        flow.collectLatest {
            action(it)
        }
    }
}

fun <T> Flow<T>.stateInScope(scope: CoroutineScope, initialValue: T): StateFlow<T> {
    val pausing = PausingCoroutineContext()
    // Without the pausing element, SubscriptionCountStarted throws once the subscriber count falls
    // to zero.
    return stateIn(CoroutineScope(scope.coroutineContext + pausing), SubscriptionCountStarted, initialValue)
}
