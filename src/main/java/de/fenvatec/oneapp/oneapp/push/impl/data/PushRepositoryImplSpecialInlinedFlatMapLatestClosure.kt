/*
 * For each incoming config state, passes a NotificationSettingsMapper to the state's flatMap and
 * emits every state in the resulting flow.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data

import app.notifications.config.ChannelsData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.model.OneInclusiveState
import notifications.NotificationSettings

internal class PushRepositoryImplSpecialInlinedFlatMapLatestClosure(
    private val impl: PushRepositoryImpl
) : suspend (FlowCollector<OneInclusiveState<NotificationSettings>>, OneInclusiveState<ChannelsData>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<OneInclusiveState<NotificationSettings>>,
        value: OneInclusiveState<ChannelsData>
    ) {
        // A new mapper is made for each value; it holds only the repository reference.
        collector.emitAll(
            value.flatMap(
                NotificationSettingsMapper(
                    impl = impl
                )
            )
        )
    }
}
