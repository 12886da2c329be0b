package notifications.grouping

import app.model.OneInclusiveState
import app.notifications.PushNotifications
import app.prileno.RemotePushes
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Every failure inside the flow, a timeout included, reaches the collector as an error state
 * rather than as a thrown exception.
 */
class GetGroupedRemotePushesUseCase(
    val pushModule: PushNotifications,
) {
    /** The pushes of the last 48 hours, grouped by day (today, yesterday, the day before), newest day first. */
    operator fun invoke(): Flow<OneInclusiveState<LinkedHashMap<LocalDate, List<RemotePushes>>>> =
        flow { GroupedPushesInvokeCoroutine(this@GetGroupedRemotePushesUseCase)(this) }
            .catch { RemotePushesErrorCoroutine()(this, it) }
}
