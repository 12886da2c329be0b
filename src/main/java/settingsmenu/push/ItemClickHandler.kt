/*
 * Sends clicks on notification channel rows to the view model's push module. A channel row changes
 * its enabled flag only from certain load states, while a channel-only row opens the external
 * notification settings for its channel, or with no channel when closed.
 */
package settingsmenu.push

import app.notifications.channel.NotificationChannelId as ChannelId
import pushsettings.ChannelUiState
import pushsettings.PushNotificationsViewModel

class ItemClickHandler(private val viewModel: PushNotificationsViewModel) :
    (ChannelUiState) -> Unit {

    override operator fun invoke(item: ChannelUiState) {
        val pushModule = viewModel.pushModule
        when (item) {
            is ChannelUiState.ChannelContent -> {
                (item.loadState).let { loadState ->
                    when (loadState) {
                        // Unloaded enables nothing (false) and Failed retries with true; any other
                        // load state yields null, so the ?.let skips the call and the click does
                        // nothing.
                        ChannelUiState.ChannelContent.ChannelLoadState.Unloaded -> false
                        ChannelUiState.ChannelContent.ChannelLoadState.Finished.Failed -> true
                        else -> null
                    }
                }?.let {
                    pushModule.setUserNotificationChannelEnabled(item.channel, it)
                }
            }

            is ChannelUiState.ChannelOnlyState.ChannelOnly -> {
                pushModule.openExternalNotificationSettings(ChannelId(item.channel.id));
            }

            ChannelUiState.ChannelOnlyState.Closed -> {
                pushModule.openExternalNotificationSettings(null);
            }
        }
    }
}
