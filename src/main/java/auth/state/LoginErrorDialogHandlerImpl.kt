/*
 * Builds a localized error dialog message for a token state and publishes it to collectors.
 * populateError launches a coroutine that picks the title, message and button text from string
 * resources and then emits the result on a shared flow, while getErrors hands out that same flow.
 * The flow keeps no replay, so only collectors already subscribed receive a message.
 */
package auth.state

import android.content.Context
import app.model.ActionStatus
import app.model.ErrorDialogMessage
import app.model.TokenState
import app.model.UserAction
import app.pausing.ScopeWithDispatchers
import app.consent.TORR.StZ.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class LoginErrorDialogHandlerImpl(
    private val context: Context,
) : LoginErrorDialogHandler {

    /**
     * Each populateError call launches into this scope, so the caller returns before the message
     * is built or emitted.
     */
    private val errorDialogStore = ScopeWithDispatchers()

    private val errorDialogChannel = MutableSharedFlow<ErrorDialogMessage>()

    /**
     * The same object as errorDialogChannel under another name, and the one getErrors returns.
     */
    private val errorDialogFlow: MutableSharedFlow<ErrorDialogMessage> = errorDialogChannel

    override fun populateError(errorDialogType: TokenState) {
        errorDialogStore.launch {
            // The when has no else branch, so a new TokenState value will not compile until it
            // gets a case here.
            val errorMessage = when (errorDialogType) {
                // Login errors and both token failures offer abort plus a login button, and they
                // differ only in title and message.
                TokenState.LoginError ->
                    ErrorDialogMessage(
                        type = ActionStatus.ACTION_WITH_ABORT,
                        title = context.getString(R.string.login_error_title),
                        message = context.getString(R.string.login_error_retry_message),
                        positiveButtonText = context.getString(R.string.login_error_dialog_positive_button_login),
                        positiveButtonAction = UserAction.Login,
                    )
                TokenState.ExpiredToken ->
                    ErrorDialogMessage(
                        type = ActionStatus.ACTION_WITH_ABORT,
                        title = context.getString(R.string.login_error_retry_title),
                        message = context.getString(R.string.login_error_tokens_expired_message),
                        positiveButtonText = context.getString(R.string.login_error_dialog_positive_button_login),
                        positiveButtonAction = UserAction.Login,
                    )
                TokenState.InvalidToken ->
                    ErrorDialogMessage(
                        type = ActionStatus.ACTION_WITH_ABORT,
                        title = context.getString(R.string.login_error_retry_title),
                        message = context.getString(R.string.login_error_tokens_invalid__message),
                        positiveButtonText = context.getString(R.string.login_error_dialog_positive_button_login),
                        positiveButtonAction = UserAction.Login,
                    )
                // Ok still produces a dialog: the generic error text with an OK button bound to no
                // action.
                TokenState.Ok ->
                    ErrorDialogMessage(
                        type = ActionStatus.OK,
                        title = context.getString(R.string.shared_ui_error_dialog_default_title),
                        message = context.getString(R.string.shared_ui_error_dialog_default_message),
                        positiveButtonText = context.getString(R.string.shared_ui_dialog_button_ok),
                        positiveButtonAction = UserAction.NoAction,
                    )
            }
            // With no buffer, this suspends until every current collector has taken the message;
            // with no collector it returns at once and the message is lost.
            errorDialogChannel.emit(errorMessage)
        }
    }

    override fun getErrors(): MutableSharedFlow<ErrorDialogMessage> = errorDialogFlow
}
