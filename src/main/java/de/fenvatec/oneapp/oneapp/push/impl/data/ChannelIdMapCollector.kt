/*
 * Adapts a collector of channel id sets so it can collect sets of numbers, converting every set
 * before passing it on.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data

import kotlinx.coroutines.flow.FlowCollector
import app.notifications.channel.NotificationChannelId

internal class ChannelIdMapCollector(
    private val downstream: FlowCollector<Set<NotificationChannelId>>
) : FlowCollector<Set<Number>> {
    override suspend fun emit(value: Set<Number>) {
        // toLong drops any fraction and toSet merges ids that collide, so 3.0 and 3.7 both yield
        // id 3.
        downstream.emit(value
            .map { NotificationChannelId(it.toLong()) }
            .toSet()
        )
    }
}
