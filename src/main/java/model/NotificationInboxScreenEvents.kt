package model

/** What the notification inbox screen reports to its view model. */
sealed interface NotificationInboxScreenEvents {
    /** The inbox was opened. */
    object Opened : NotificationInboxScreenEvents

    /** The user pulled the list to load the pushes again. */
    object Refresh : NotificationInboxScreenEvents
}
