/*
 * Turns any failure of the grouped-pushes flow into one final state with no data and loading off.
 * Its error is a new java.util.concurrent CancellationException, whatever throwable was passed in.
 */
package notifications.grouping

import app.model.Maybe
import app.model.OneInclusiveState
import app.prileno.RemotePushes
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class RemotePushesErrorCoroutine {
    suspend operator fun invoke(
        collector: FlowCollector<OneInclusiveState<LinkedHashMap<LocalDate, List<RemotePushes>>>>,
        throwable: Throwable,
    ) {
        collector.emit(
            value = OneInclusiveState<LinkedHashMap<LocalDate, List<RemotePushes>>>(
                data = Maybe.Nothing,
                error = Maybe.Just(
                    CancellationException(),
                ),
                isLoading = false,
            ),
        )
    }
}
