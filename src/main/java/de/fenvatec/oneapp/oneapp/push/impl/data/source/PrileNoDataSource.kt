/*
 * Declares the push-topic source: a flow of channel configuration wrapped in a loading, data and
 * error state, plus suspend calls that replace or toggle topic subscriptions and send subscription
 * attributes.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data.source

import app.notifications.config.ChannelsData
import kotlinx.coroutines.flow.Flow
import app.model.OneInclusiveState
import app.subscription.SubscriptionBase

interface PrileNoDataSource {
    fun getConfig(): Flow<OneInclusiveState<ChannelsData>>
    suspend fun register(topics: List<String?>)
    suspend fun register(topic: String?, subscribed: Boolean)
    suspend fun setSubscriptionAttribute(subscription: SubscriptionBase)
}
