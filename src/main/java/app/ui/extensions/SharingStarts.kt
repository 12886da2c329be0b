/*
 * Builds WhileSubscribed strategies that keep the upstream alive for 5000 ms after the last
 * subscriber leaves; whileSubscribed never expires the replayed value.
 */
package app.ui.extensions

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.SharingStarted

object SharingStarts {
    val TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5)

    fun whileSubscribedFor(replayExpirationMillis: Long): SharingStarted = SharingStarted.WhileSubscribed(TIMEOUT_MILLIS, replayExpirationMillis)

    fun whileSubscribed(): SharingStarted = whileSubscribedFor(Long.MAX_VALUE)
}
