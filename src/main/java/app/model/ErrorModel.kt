/*
 * Maps a throwable to the pair of string resources shown for an error, with the connection-error
 * title and text as defaults.
 */
package app.model

import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException

data class ErrorModel(
    val titleResId: Int = R.string.shared_ui_connection_error_title,
    val textResId: Int = R.string.shared_ui_connection_error_text,
) {

    object ErrorModelFactory {

        @Suppress("MoveVariableDeclarationIntoWhen")
        fun fromThrowable(e: Throwable): ErrorModel {
            if (e is NetworkException) {
                // The 400, 401 and 500 branch and the else branch give the same pair, so any
                // NetworkException ends up with the default texts whatever its code.
                val ids = when (val errorCode = e.errorCode) {
                    400, 401, 500 ->
                        R.string.shared_ui_connection_error_title to R.string.shared_ui_connection_error_text
                    else ->
                        R.string.shared_ui_connection_error_title to R.string.shared_ui_connection_error_text
                }
                return ErrorModel(ids.first, ids.second)
            }
            // Any other throwable falls back to the constructor defaults.
            return ErrorModel()
        }
    }

}
