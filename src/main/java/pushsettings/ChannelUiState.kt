package pushsettings

import notifications.NotificationChannel

/**
 * UI state for channel setting.
 * Composed of the channel and its load state
 */
sealed class ChannelUiState {
    sealed class ChannelOnlyState : ChannelUiState() {
        object Closed: ChannelOnlyState()
        data class Channel(
            val channel: NotificationChannel
        ) : ChannelOnlyState()
    }
    /**
     * Channel together with its load state.
     */
    data class Channel(
        val channel: NotificationChannel,
        val state: ChannelLoadState
    ): ChannelUiState() {
        /**
         * Load state for setting info
         */
        sealed class ChannelLoadState {
            /**
             * Info not loaded yet
             */
            object Unloaded : ChannelLoadState()

            /**
             * Finished loading
             */
            sealed class Finished : ChannelLoadState() {
                object Succeeded : Finished()
                object Failed : Finished()
            }
        }
    }
}
