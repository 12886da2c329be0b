/*
 * Adapts the ElroNex client to PrileNoDataSource. getConfig opens a callback flow that first emits
 * a loading state, then a ready state for each topic list the client hands back, mapping every
 * topic to a NotificationChannel2 from its name, id and custom data. The register overloads either
 * replace the whole topic set or add or remove a single topic, and setSubscriptionAttribute
 * forwards the subscription's type and plan values.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data.source.impl

import app.notifications.channel.NotificationChannel2
import com.elronex.ElroNex
import app.notifications.config.ChannelsData
import de.fenvatec.oneapp.oneapp.push.impl.data.source.PrileNoDataSource
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import app.model.Maybe
import app.model.OneInclusiveState
import app.subscription.SubscriptionBase

class PrileNoDataSourceImpl(
    private val elroNex: ElroNex,
) : PrileNoDataSource {
    override fun getConfig(): Flow<OneInclusiveState<ChannelsData>> =
        callbackFlow {
            // The loading state goes out before the request is made, so collectors see it first;
            // trySend does not suspend and its result is ignored.
            trySend(
                OneInclusiveState(
                    data = Maybe.Nothing,
                    error = Maybe.Nothing,
                    isLoading = true,
                ),
            )
            elroNex.getAvailableTopics {
                trySend(
                    OneInclusiveState(
                        data =
                            Maybe.Just(
                                ChannelsData(
                                    channels =
                                        it.map {
                                            // The legacy id passes through toString and
                                            // toLongOrNull, so a missing key, a null map, a null
                                            // value or a non-numeric value all end as -1; for
                                            // example "42" gives 42 and "abc" gives -1. isDefault
                                            // is the inverse of defaultUnchecked.
                                            NotificationChannel2(
                                                id =
                                                    it.customData
                                                        ?.getOrDefault(LEGACY_MWID, -1L)
                                                        ?.toString()
                                                        ?.toLongOrNull()
                                                        ?: -1L,
                                                title = it.name,
                                                description =
                                                    it.customData
                                                        ?.getOrDefault(
                                                            DESCRIPTION,
                                                            "",
                                                        )?.toString() ?: "",
                                                isDefault = !it.defaultUnchecked,
                                                remoteId = it.id,
                                            )
                                        },
                                ),
                            ),
                        error = Maybe.Nothing,
                        isLoading = false,
                    ),
                )
            }
            // awaitClose keeps the flow open after the first emissions so the callback can still
            // send; its block is empty, so cancelling only ends collection.
            awaitClose {}
        }

    /**
     * Replaces the subscribed topics with exactly this list, null entries included.
     */
    override suspend fun register(topics: List<String?>) {
        elroNex.setSubscriptionTopics(
            topics
                .toTypedArray(),
        )
    }

    override suspend fun setSubscriptionAttribute(subscription: SubscriptionBase) {
        elroNex.setSubscriptionAttribute(
            subscription.subscriptionType.value,
            subscription.plan.value,
        )
    }

    override suspend fun register(
        topic: String?,
        subscribed: Boolean,
    ) {
        // Subscribing appends the topic to the client's topics as read at call time; a topic
        // already present is appended again, not deduplicated.
        if (subscribed) {
            elroNex.setSubscriptionTopics(
                (elroNex.subscriptionTopics.toList() + topic)
                    .toTypedArray(),
            )
        } else {
            elroNex.removeSubscriptionTopic(topic)
        }
    }

    companion object {
        /**
         * Keys looked up in each topic's custom data map.
         */
        private const val LEGACY_MWID = "legacyMWId"
        private const val DESCRIPTION = "description"
    }
}
