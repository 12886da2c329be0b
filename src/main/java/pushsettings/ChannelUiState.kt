package pushsettings

import app.notifications.channel.NotificationChannel2 as NotificationChannel

/**
 * UI state for channel setting.
 * Composed of the channel and its load state
 */
sealed class ChannelUiState {
    /**
     * Holds a channel without any load state; Closed carries no channel at all.
     */
    sealed class ChannelOnlyState : ChannelUiState() {
        object Closed: ChannelOnlyState()
        data class ChannelOnly(
            val channel: NotificationChannel
        ) : ChannelOnlyState()
    }
    /**
     * Channel together with its load state.
     */
    data class ChannelContent(
        val channel: NotificationChannel,
        val loadState: ChannelLoadState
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
                /**
                 * Both outcomes are Finished, so a check for Finished covers success and failure
                 * alike.
                 */
                object Succeeded : Finished()
                object Failed : Finished()
            }
        }
    }
}
