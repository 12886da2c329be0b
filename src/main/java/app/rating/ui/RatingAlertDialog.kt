/*
 * Shows a Material alert dialog that asks for a star rating, styled with OneTheme colours,
 * typography and spacing. The caller owns the rating: the bar shows initialRating and reports taps
 * through onRatingChange, so the dialog changes only when the caller feeds the new value back.
 * Confirm stays disabled until that rating is above zero, and the dialog closes only when the
 * caller sets isVisible to false.
 */
package app.rating.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.OneTheme
import app.ui.button.OneButtonText
import app.ui.compose.OneText
import articledetail.RatingBar
import app.consent.TORR.StZ.R
import java.util.Locale

@Composable
public fun RatingAlertDialog(
    title: String,
    text: String,
    initialRating: Int,
    confirmText: String = stringResource(R.string.shared_ui_dialog_button_ok),
    dismissText: String? = null,
    isVisible: Boolean,
    onRatingChange: (Int) -> Unit,
    onRatingScreenViewed: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit = NoOpAction,
) {
    if (isVisible) {
        // Keyed on Unit, this fires once each time the dialog enters composition unrated.
        // Recompositions while the rating stays 0 do not repeat it, but it runs again if the
        // rating goes back to 0 after being nonzero.
        if (initialRating == 0) {
            LaunchedEffect(Unit) {
                onRatingScreenViewed()
            }
        }
        // Outside taps and back presses go to NoOpDismiss and are ignored.
        AlertDialog(
            onDismissRequest = NoOpDismiss,
            confirmButton = {
                OneButtonText(
                    confirmText.uppercase(Locale.ROOT),
                    color = OneTheme.colors.alert1,
                    enabled = initialRating > 0,
                    onClick = remember(onConfirm) { { onConfirm() } },
                )
            },
            dismissButton = {
                if (dismissText != null) {
                    // Locale.ROOT keeps the uppercase mapping the same under every device locale.
                    OneButtonText(
                        dismissText.uppercase(Locale.ROOT),
                        color = OneTheme.colors.alert1,
                        onClick = remember(onDismiss) { { onDismiss() } },
                    )
                }
            },
            title = {
                Text(
                    text = title,
                    color = OneTheme.colors.alert3,
                    style = OneTheme.typography.alertDialog,
                )
            },
            text = {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    OneText(
                        text,
                        color = OneTheme.colors.alert2,
                        style = OneTheme.typography.alertDialogText,
                        align = TextAlign.Center,
                    )
                    val starSpacing = OneTheme.dimensions.space2
                    // For example, a tap on the third star calls onRatingChange(3). The bar shows
                    // three stars only after the caller recomposes with initialRating 3.
                    RatingBar(
                        modifier = Modifier.padding(top = OneTheme.dimensions.space4),
                        rating = initialRating,
                        gap = starSpacing,
                        onRatingChange = remember(onRatingChange) { { rating: Int -> onRatingChange(rating) } },
                    )
                }
            },
            backgroundColor = OneTheme.colors.background1,
        )
    }
}
