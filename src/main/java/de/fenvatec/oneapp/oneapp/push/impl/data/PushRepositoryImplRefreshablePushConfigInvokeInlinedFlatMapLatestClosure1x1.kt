/*
 * Loads the push config from the repository's data source and stores the channels of its first
 * successful result on the repository. It then forwards every state of that config flow to the
 * collector.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data

import app.notifications.config.ChannelsData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import app.model.OneInclusiveState
import app.model.successData

internal class PushRepositoryImplRefreshablePushConfigInvokeInlinedFlatMapLatestClosure1x1(
    private val impl: PushRepositoryImpl
) : suspend (FlowCollector<OneInclusiveState<ChannelsData>>, Unit) -> Unit {
    override suspend fun invoke(collector: FlowCollector<OneInclusiveState<ChannelsData>>, value: Unit) {
        // first() suspends until a success arrives and throws NoSuchElementException if the flow
        // ends without one, in which case updateChannels never runs.
        val remoteSource = impl.prileNoDataSource.getConfig()
        // Store the channels of the first successful config before passing the config on
        val channelsData: ChannelsData =
            remoteSource.successData().first()
        impl.updateChannels(channelsData)
        collector.emitAll(remoteSource)
    }
}
