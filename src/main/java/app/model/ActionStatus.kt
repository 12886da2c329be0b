/*
 * Enumerates the statuses an action can report: OK or ACTION_WITH_ABORT.
 */
package app.model

enum class ActionStatus {
    OK,
    ACTION_WITH_ABORT
}
