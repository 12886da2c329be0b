/*
 * Exposes a flow of number sets as a flow of channel id sets. Nothing runs until collect, which
 * wraps the given collector in ChannelIdMapCollector.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.notifications.channel.NotificationChannelId

internal class PushRepositoryImplSpecialInlinedMapClosure(
    private val source: Flow<Set<Number>>
) : Flow<Set<NotificationChannelId>> {
    override suspend fun collect(collector: FlowCollector<Set<NotificationChannelId>>) =
        source.collect(ChannelIdMapCollector(collector))
}
