/*
 * Combines the user's notification choice with the system switch; userEnabled holds only for
 * ENABLED.
 */
package notifications

data class GlobalNotificationSettings(
    val userState: UserState,
    val isSystemEnabled: Boolean
) {
    val userEnabled = userState == UserState.ENABLED
}
