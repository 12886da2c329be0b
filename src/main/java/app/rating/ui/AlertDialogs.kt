package app.rating.ui

import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.theme.LocalColors
import app.theme.LocalTypography
import app.ui.button.oneButtonTextColored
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
        oneButtonTextColored(
            text = confirmText.uppercase(),
            textColor = LocalColors.current.alert1,
            onClick = remember(onConfirm) { ConfirmForwardAction(onConfirm) }
        )
    },
    dismissButton = {
        if (dismissText != null) {
            oneButtonTextColored(
                text = dismissText.uppercase(),
                textColor = LocalColors.current.alert1,
                onClick = remember(onDismiss) { DismissForwardAction(onDismiss) },
            )
        }
    },
    title = {
        OneText(
            text = title,
            textColor = LocalColors.current.alert3,
            typography = LocalTypography.current.alertTitle,
        )
    },
    text = {
        OneText(
            text = text,
            textColor = LocalColors.current.alert2,
            typography = LocalTypography.current.alertText,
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
        onRatingScreenViewed()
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
