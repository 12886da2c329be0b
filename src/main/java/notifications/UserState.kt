/*
 * Three-state user notification choice; NOT_SET counts as not enabled for userEnabled.
 */
package notifications

enum class UserState {
    NOT_SET,
    ENABLED,
    DISABLED
}
