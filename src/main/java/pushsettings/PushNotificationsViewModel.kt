/*
 * Turns the push module's notification settings into one UiState stream for the screen, plus two
 * derived streams for loading and errors. Each upstream OneInclusiveState passes through
 * ItemsFlowCollector, which picks Loading, Error, Content or Idle. For Content it builds one or
 * two ChannelUiState items per channel and an optional trailing Closed item. stateIn holds the
 * result in viewModelScope, starting from Idle. LoadingFlow and ErrorFlow each collect that shared
 * state and map every value to a Boolean or a nullable ErrorModel.
 */
package pushsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.ErrorModel
import app.model.ErrorModel.ErrorModelFactory
import app.model.Maybe
import app.model.OneInclusiveState
import app.notifications.PushNotifications
import app.ui.extensions.SharingStarts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import notifications.NotificationSettings

class PushNotificationsViewModel(val pushModule: PushNotifications) : ViewModel() {

    val state: StateFlow<UiState> = pushModule.notificationSettings
        .let { ItemsFlow(it, this) }
        .stateIn(viewModelScope, SharingStarts.whileSubscribed(), UiState.Idle)

    /**
     * These must stay declared after state, because property initializers run in order; placing
     * them first would hand a null state to LoadingFlow and ErrorFlow.
     */
    val loading: LoadingFlow = LoadingFlow(state)
    val errors: ErrorFlow = ErrorFlow(state)

    class ItemsFlow(
        private val upstream: Flow<OneInclusiveState<NotificationSettings>>,
        private val viewModel: PushNotificationsViewModel,
    ) : Flow<UiState> {
        class ItemsFlowCollector(
            private val collector: FlowCollector<UiState>,
            private val viewModel: PushNotificationsViewModel,
        ) : FlowCollector<OneInclusiveState<NotificationSettings>> {
            override suspend fun emit(value: OneInclusiveState<NotificationSettings>) {
                val state = with(viewModel) {
                    val settings = value.data
                    val error = value.getError()

                    // The checks run in priority order. A loading value yields Loading even if it
                    // also carries an error or data, and an error outranks any data. Only
                    // Maybe.Just data produces Content, and anything else falls to Idle.
                    if (value.isLoading) {
                        // During loading, show loading
                        UiState.Loading
                    } else if (error != null) {
                        // On error, show error
                        UiState.Error(ErrorModelFactory.fromThrowable(error))
                    } else if (settings is Maybe.Just) {
                        val notificationSettings = settings.value
                        // Put global channel disabled as last element
                        val thunderchannelSetting =
                            listOfNotNull(notificationSettings.global.takeUnless { it.isSystemEnabled }
                                ?.let { ChannelUiState.ChannelOnlyState.Closed })
                        // Each channel yields its ChannelContent, plus a ChannelOnly entry when
                        // global is system-enabled but this channel is not. Example: global
                        // enabled, A enabled at both levels and B system-disabled give Content(A,
                        // Unloaded), Content(B, Succeeded) and ChannelOnly(B).
                        val channelSettings = notificationSettings.channels.flatMap { channelSettingsElement ->
                            // Generates Item for each Channel
                            listOfNotNull(
                                ChannelUiState.ChannelContent(
                                    channel = channelSettingsElement.channel,
                                    loadState = if (!notificationSettings.global.isSystemEnabled || !channelSettingsElement.isSystemEnabled) {
                                        // Succeeded is chosen whenever the global or channel
                                        // system flag is off, before the user flag is consulted.
                                        // Failed comes only when both system flags are on and the
                                        // user flag is off, and Unloaded only when all three are
                                        // on.
                                        ChannelUiState.ChannelContent.ChannelLoadState.Finished.Succeeded
                                    } else if (!channelSettingsElement.isUserEnabled) {
                                        ChannelUiState.ChannelContent.ChannelLoadState.Finished.Failed
                                    } else {
                                        ChannelUiState.ChannelContent.ChannelLoadState.Unloaded
                                    },
                                ),
                                takeIf { notificationSettings.global.isSystemEnabled && !channelSettingsElement.isSystemEnabled }?.let {
                                    // takeIf serves only as a condition here; let discards its
                                    // receiver, which comes from the with block.
                                    ChannelUiState.ChannelOnlyState.ChannelOnly(
                                        channel = channelSettingsElement.channel,
                                    )
                                },
                            )
                        }
                        // With global system-disabled, every channel gets Succeeded, no
                        // ChannelOnly entries appear, and Closed ends the list.
                        UiState.Content(items = channelSettings + thunderchannelSetting)
                    } else {
                        UiState.Idle
                    }
                }

                // Exactly one UiState is emitted for each upstream value, repeats included.
                collector.emit(state)
            }
        }

        override suspend fun collect(collector: FlowCollector<UiState>) {
            upstream.collect(ItemsFlowCollector(collector, viewModel))
        }
    }

    /**
     * Each collection subscribes to the shared state and gets its current value first. Two
     * different Content states in a row both emit false, since nothing filters repeated answers.
     */
    class LoadingFlow(private val upstream: StateFlow<UiState>) : Flow<Boolean> {
        class LoadingFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<UiState> {
            override suspend fun emit(value: UiState) {
                collector.emit(value is UiState.Loading)
            }
        }

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(LoadingFlowCollector(collector))
        }
    }

    /**
     * Error states map to their ErrorModel and every other state maps to null, so a later
     * non-error state clears the error.
     */
    class ErrorFlow(private val upstream: StateFlow<UiState>) : Flow<ErrorModel?> {
        class ErrorFlowCollector(private val collector: FlowCollector<ErrorModel?>) : FlowCollector<UiState> {
            override suspend fun emit(value: UiState) {
                collector.emit(
                    when (value) {
                        is UiState.Error -> value.error
                        else -> null
                    },
                )
            }
        }

        override suspend fun collect(collector: FlowCollector<ErrorModel?>) {
            upstream.collect(ErrorFlowCollector(collector))
        }
    }
}
