/*
 * Enumerates user actions: NoAction or Login.
 */
package app.model

enum class UserAction {
    NoAction,
    Login
}
