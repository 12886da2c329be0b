package app.nav

/**
 * Object to track navigation state
 */
object NavTrackingState {
    /**
     * Shared across listeners. NavItemSelectedListener reads it before tracking and sets it after
     * each switch.
     */
    var isFirstSelection: Boolean = true
}
