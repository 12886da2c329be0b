/*
 * Carries a dialog's status type, texts and its positive button's action.
 */
package app.model

data class ErrorDialogMessage(
    val type: ActionStatus,
    val title: String,
    val message: String,
    val positiveButtonText: String,
    val positiveButtonAction: UserAction
)
