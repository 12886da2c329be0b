package de.fenvatec.oneapp.oneapp.push.impl.data.source.impl

import channel.NotificationChannel
import com.elronex.ElroNex
import config.EventState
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
    override fun getConfig(): Flow<OneInclusiveState<EventState>> =
        callbackFlow {
            trySend(
                OneInclusiveState(
                    output = Maybe.Nothing,
                    error = Maybe.Nothing,
                    inProgress = true,
                ),
            )
            elroNex.getAvailableTopics {
                trySend(
                    OneInclusiveState(
                        output =
                            Maybe.Just(
                                EventState(
                                    notificationChannels =
                                        it.map {
                                            NotificationChannel(
                                                systemTag =
                                                    it.customData
                                                        ?.getOrDefault(LEGACY_MWID, -1L)
                                                        ?.toString()
                                                        ?.toLongOrNull()
                                                        ?: -1L,
                                                name = it.name,
                                                description =
                                                    it.customData
                                                        ?.getOrDefault(
                                                            DESCRIPTION,
                                                            "",
                                                        )?.toString() ?: "",
                                                default = !it.defaultUnchecked,
                                                serviceId = it.id,
                                            )
                                        },
                                ),
                            ),
                        error = Maybe.Nothing,
                        inProgress = false,
                    ),
                )
            }
            awaitClose {}
        }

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
        private const val LEGACY_MWID = "legacyMWId"
        private const val DESCRIPTION = "description"
    }
}
