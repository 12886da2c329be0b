package notifications.grouping

import app.model.Maybe
import app.model.OneInclusiveState
import app.prileno.PrileNo
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class RemotePushesErrorCoroutine {
    suspend operator fun invoke(
        collector: FlowCollector<OneInclusiveState<LinkedHashMap<LocalDate, List<PrileNo>>>>,
        throwable: Throwable,
    ) {
        collector.emit(
            value = OneInclusiveState<LinkedHashMap<LocalDate, List<PrileNo>>>(
                data = Maybe.Nothing,
                error = Maybe.Just(
                    CancellationException(),
                ),
                loading = false,
            ),
        )
    }
}
