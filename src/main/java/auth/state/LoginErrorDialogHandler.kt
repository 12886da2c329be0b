/*
 * Turns a token state into an error dialog message and exposes the message stream.
 */
package auth.state

import app.model.ErrorDialogMessage
import app.model.TokenState
import kotlinx.coroutines.flow.MutableSharedFlow

interface LoginErrorDialogHandler {

    fun populateError(errorDialogType: TokenState)

    fun getErrors(): MutableSharedFlow<ErrorDialogMessage>
}
