/*
 * Reads the first state of remote pushes from the push module and keeps only native pushes created
 * within the last 48 hours. It sorts them into the calendar days of the system zone and emits the
 * result to the collector once. The days go into a LinkedHashMap in the order today, yesterday and
 * the day before, and days with no pushes are left out. The whole read runs under a ten-second
 * timeout.
 */
package notifications.grouping

import app.model.OneInclusiveState
import app.model.Reference
import app.prileno.RemotePushes
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeout

internal class GroupedPushesInvokeCoroutine(
    private val useCase: GetGroupedRemotePushesUseCase,
) {
    /**
     * Emits at most one value per call: the grouped state derived from the first state the push
     * module produces.
     */
    suspend operator fun invoke(
        collector: FlowCollector<OneInclusiveState<LinkedHashMap<LocalDate, List<RemotePushes>>>>,
    ) {

        // If the push module yields no state within 10 seconds, withTimeout throws and nothing is
        // emitted from here.
        withTimeout(
            timeMillis = 10_000L,
        ) {

            // first() below takes only the first state and stops collecting, so later changes to
            // the pushes never reach this collector.
            val state = useCase.pushModule
                .remotePushes
                .map { maybePushes: OneInclusiveState<List<RemotePushes>> ->
                    val today = LocalDate.now(
                        ZoneId.systemDefault(),
                    )
                    // The three dates are fixed once per mapped state, while the 48-hour check
                    // below reads the clock again for every push.
                    val yesterday = today.minusDays(
                        1,
                    )
                    val theDayBeforeYesterday = yesterday.minusDays(
                        1,
                    )

                    maybePushes.map { pushes: List<RemotePushes> ->

                        // Only native pushes created within the last 48 hours
                        val twoDaysPushes = pushes.filter { pushFilter: RemotePushes ->
                            val pushCreatedDateTime = pushFilter.createdDate
                                ?.toInstant()
                                ?.atZone(
                                    ZoneId.systemDefault(),
                                )
                                ?.toLocalDateTime()
                            // HOURS.between counts whole hours and drops the remainder, so a push
                            // 48 h 59 min old gives 48 and is kept. A future timestamp gives a
                            // negative count and also passes. Pushes without a createdDate are
                            // dropped.
                            pushFilter.reference is Reference.NativeReference &&
                                    pushCreatedDateTime != null &&
                                    ChronoUnit.HOURS.between(
                                        pushCreatedDateTime,
                                        LocalDateTime.now(
                                            ZoneId.systemDefault(),
                                        ),
                                    ) <= 48
                        }

                        val listForDayOne = mutableListOf<RemotePushes>()
                        val listForDayTwo = mutableListOf<RemotePushes>()
                        val listForDayThree = mutableListOf<RemotePushes>()

                        // A 48-hour window can touch three calendar dates: at 10:00 now, a push
                        // from 11:00 two days ago passes the filter and lands in listForDayThree.
                        // A push whose date matches none of the three, such as a future date,
                        // falls through the when and is dropped.
                        twoDaysPushes.forEach { twoDayPush ->

                            when {
                                twoDayPush.createdDate
                                    ?.toInstant()
                                    ?.atZone(
                                        ZoneId.systemDefault(),
                                    )
                                    ?.toLocalDate()
                                    ?.isEqual(today) == true -> {
                                    listForDayOne += twoDayPush
                                }

                                twoDayPush.createdDate
                                    ?.toInstant()
                                    ?.atZone(
                                        ZoneId.systemDefault(),
                                    )
                                    ?.toLocalDate()
                                    ?.isEqual(yesterday) == true -> {
                                    listForDayTwo += twoDayPush
                                }

                                twoDayPush.createdDate
                                    ?.toInstant()
                                    ?.atZone(
                                        ZoneId.systemDefault(),
                                    )
                                    ?.toLocalDate()
                                    ?.isEqual(theDayBeforeYesterday) == true -> {
                                    listForDayThree += twoDayPush
                                }
                            }
                        }

                        // Insertion order puts the newest day first. If nothing passed the filter,
                        // the map is empty rather than absent.
                        val groupedPushLinkedHashMap = LinkedHashMap<LocalDate, List<RemotePushes>>()
                        if (listForDayOne.isNotEmpty()) {
                            groupedPushLinkedHashMap += Pair(
                                first = today,
                                second = listForDayOne,
                            )
                        }
                        if (listForDayTwo.isNotEmpty()) {
                            groupedPushLinkedHashMap += Pair(
                                first = yesterday,
                                second = listForDayTwo,
                            )
                        }

                        if (listForDayThree.isNotEmpty()) {
                            groupedPushLinkedHashMap += Pair(
                                first = theDayBeforeYesterday,
                                second = listForDayThree,
                            )
                        }

                        groupedPushLinkedHashMap
                    }
                }
                .first()

            collector.emit(
                value = state,
            )
        }
    }
}
