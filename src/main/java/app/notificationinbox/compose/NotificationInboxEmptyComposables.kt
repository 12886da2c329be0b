/*
 * Holds two composable lambda singletons for the empty inbox: one draws the sliders icon used as
 * inline text content, and the other renders NotificationInboxEmpty as preview content. Each first
 * checks the changed flags against the composer's skipping state, then either emits its content
 * between optional trace events or skips the whole group.
 */
package app.notificationinbox.compose

import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.OneTheme
import app.ui.compose.OneIcon
import app.consent.TORR.StZ.R

object NotificationInboxEmptyComposables {
    // Inline icon placed after the empty-inbox message.
    val iconPlaceholderContent = composableLambdaInstance(819047713, false) { it: String, composer: Composer, changed: Int ->
        if ((changed and 0x51 xor 0x10) != 0 || !composer.skipping) {
            // Reached when (changed and 0x51) xor 0x10 is non-zero or the composer is not
            // skipping; for example, changed = 0x10 gives zero and, with skipping on, falls
            // through to skipToGroupEnd.
            if (isTraceInProgress()) {
                traceEventStart(819047713, changed, -1, "de.drabevik.notificationinbox.impl.ui.compose.ComposableSingletons\$NotificationInboxEmptyKt.lambda-1.<anonymous> (NotificationInboxEmpty.kt:50)")
            }
            // Draws the same icon, offset and tint that NotificationInboxEmpty builds inline for
            // its message.
            OneIcon(
                painterResource(R.drawable.ic_sliders, composer, 0),
                null,
                Modifier.offset(x = OneTheme.dimensions.space3),
                false,
                OneTheme.colors.navBar1,
                composer,
                56,
                8
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping leaves the group's earlier output in place.
            composer.skipToGroupEnd()
        }
    }
    val previewContent = composableLambdaInstance(41157542, false) { composer: Composer, changed: Int ->
        if ((changed and 0b1011 xor 0b0010) != 0 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(41157542, changed, -1, "de.drabevik.notificationinbox.impl.ui.compose.ComposableSingletons\$NotificationInboxEmptyKt.lambda-2.<anonymous> (NotificationInboxEmpty.kt:97)")
            }
            // Renders the whole empty state, passing no changed flags.
            NotificationInboxEmpty(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
