/*
 * Inbox icon menu state; the defaults mean all read, with animation unset.
 */
package app.presentation

data class NotificationInboxMenuState(val allNotificationsRead: Boolean = true, val animateIcon: Boolean? = null)
