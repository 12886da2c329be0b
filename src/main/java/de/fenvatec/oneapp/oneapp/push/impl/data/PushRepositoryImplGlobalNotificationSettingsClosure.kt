/*
 * Builds GlobalNotificationSettings from a nullable user opt-in flag and the system flag, turning
 * the three-valued user flag into a UserState.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data

import notifications.GlobalNotificationSettings
import notifications.UserState

internal class PushRepositoryImplGlobalNotificationSettingsClosure :
    suspend (Boolean?, Boolean) -> GlobalNotificationSettings {

    /**
     * The system flag is copied through unchanged; only the user flag is mapped.
     */
    override suspend fun invoke(
        userState: Boolean?,
        systemState: Boolean
    ) = GlobalNotificationSettings(
        // A missing user preference maps to NOT_SET
        userState = when (userState) {
            true -> UserState.ENABLED
            false -> UserState.DISABLED
            null -> UserState.NOT_SET
        },
        isSystemEnabled = systemState
    )
}
