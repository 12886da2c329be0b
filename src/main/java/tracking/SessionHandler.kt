package tracking

/** Tracks where the current session came from: organic, or opened from a push. */
interface SessionHandler {
    fun markPushSession()
}
