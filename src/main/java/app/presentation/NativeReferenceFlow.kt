/*
 * Turns each upstream list of pushes into a list of element IDs. It emits once for every upstream
 * list, even when the result is empty. Pushes with no created date, or with a reference that is
 * not a NativeReference, are dropped.
 */
package app.presentation

import app.model.Reference
import app.prileno.RemotePushes
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the element IDs of native-reference pushes created within the last 48 hours.
 */
internal class NativeReferenceFlow(private val upstream: Flow<List<RemotePushes>>) : Flow<List<String>>{
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect { pushes ->
            val recentPushes = pushes.filter {
                // HOURS.between truncates, so a push that is 48 hours 59 minutes old still passes.
                // A created date in the future gives a negative count and also passes.
                it.reference is Reference.NativeReference &&
                it.createdDate?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDateTime()
                    .let { date ->
                        date != null && ChronoUnit.HOURS.between(
                            date,
                            LocalDateTime.now(ZoneId.systemDefault())
                        ) <= 48
                    }
            }
            // Null element IDs are dropped and duplicates are removed, keeping the order in which
            // IDs are first seen.
            val resultList = recentPushes.mapNotNull {
                val reference = (it.reference as Reference.NativeReference).elementId
                reference
            }.distinct()
            collector.emit(resultList)
        }
    }

}
