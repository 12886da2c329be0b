/*
 * Renders a themed alert dialog with uppercased button labels, plus a rating wrapper that shows it
 * only while shouldShow is true and reports a view through onRatingScreenViewed. Button clicks go
 * through the forwarding action classes, remembered per callback so recompositions reuse one
 * instance until the callback changes. The dialog's dismiss request is a no-op, so back presses
 * and outside taps do nothing and only the buttons act.
 */
package app.rating.ui

import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.theme.LocalColors
import app.theme.LocalTypography
import app.ui.button.OneButtonText
import app.ui.compose.OneText
import app.consent.TORR.StZ.R

@Composable
fun showAlertDialog(
    title: String,
    text: String,
    confirmText: String = stringResource(R.string.shared_ui_dialog_button_ok),
    dismissText: String? = null,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit = NoOpDismissAction,
) = AlertDialog(
    onDismissRequest = NoOpConfirmAction,
    confirmButton = {
        OneButtonText(
            text = confirmText.uppercase(),
            color = LocalColors.current.alert1,
            onClick = remember(onConfirm) { ConfirmForwardAction(onConfirm) }
        )
    },
    dismissButton = {
        if (dismissText != null) {
            // This button appears only when dismissText is non-null; otherwise onDismiss is never
            // reachable.
            OneButtonText(
                text = dismissText.uppercase(),
                color = LocalColors.current.alert1,
                onClick = remember(onDismiss) { DismissForwardAction(onDismiss) },
            )
        }
    },
    title = {
        OneText(
            text = title,
            color = LocalColors.current.alert3,
            style = LocalTypography.current.alertDialog,
        )
    },
    text = {
        OneText(
            text = text,
            color = LocalColors.current.alert2,
            style = LocalTypography.current.alertDialogText,
        )
    },
    backgroundColor = LocalColors.current.background1,
)

@Composable
fun showRatingDialog(
    title: String,
    text: String,
    confirmText: String = stringResource(R.string.shared_ui_dialog_button_ok),
    dismissText: String? = null,
    shouldShow: Boolean,
    onRatingScreenViewed: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit = NoOpRatingAction,
) {
    if (shouldShow) {
        // Keyed on Unit, the effect runs once each time shouldShow turns true and the dialog
        // enters composition, not on every recomposition.
        LaunchedEffect(Unit) {
            onRatingScreenViewed()
        }
        // Nothing here hides the dialog; it stays until the caller passes shouldShow as false.
        showAlertDialog(
            title = title,
            text = text,
            confirmText = confirmText,
            dismissText = dismissText,
            onConfirm = onConfirm,
            onDismiss = onDismiss
        )
    }
}
