/*
 * Shows a themed alert dialog only while the caller-held visible flag is true. The dialog keeps no
 * state of its own, so the caller must hide it by setting visible to false, typically from
 * onConfirm or onDismiss. The title, body text, background and button colours all come from the
 * current theme locals.
 */
package app.ui.compose

import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.theme.LocalColors
import app.theme.LocalTypography
import app.ui.button.OneButtonText as OneButtonTextOutlined

@Composable
fun OneAlertDialog(
    title: String,
    text: String,
    confirmText: String = stringResource(R.string.shared_ui_dialog_button_ok),
    dismissText: String? = null,
    visible: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit = {}
) {
    // When visible is false nothing is emitted, so the dialog leaves the composition entirely.
    if (visible) {
        // onDismissRequest and the dismiss button both call onDismiss, so tapping outside or
        // pressing back acts like the dismiss button.
        AlertDialog(
            backgroundColor = LocalColors.current.background1,
            title = {
                OneText(
                    text = title,
                    color = LocalColors.current.menu1,
                    style = LocalTypography.current.title1
                )
            },
            text = {
                OneText(
                    text = text,
                    color = LocalColors.current.copy1,
                    style = LocalTypography.current.copy1
                )
            },
            onDismissRequest = onDismiss,
            confirmButton = {
                OneButtonTextOutlined(
                    text = confirmText,
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = LocalColors.current.brand1,
                    ),
                    textStyle = LocalTypography.current.button3,
                    onClick = onConfirm
                )
            },
            dismissButton = {
                dismissText?.let {
                    // With a null dismissText this slot emits nothing, so only the confirm button
                    // appears.
                    OneButtonTextOutlined(
                        text = it,
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = LocalColors.current.brand1,
                        ),
                        textStyle = LocalTypography.current.button3,
                        onClick = { onDismiss() })
                }
            }
        )
    }
}
