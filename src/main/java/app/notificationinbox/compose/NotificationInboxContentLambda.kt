/*
 * Composable content body that binds a NotificationInboxViewModel to ToggleRow, passing two
 * callbacks built from it on each composition: one that calls the navigation module's handleBack
 * and one that navigates to RetryEvent, with trace events around the call when tracing is active.
 */
package app.notificationinbox.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function2
import viewmodel.NotificationInboxViewModel

class NotificationInboxContentLambda(val viewModel: NotificationInboxViewModel) :
    Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // (changed and 0b1011) xor 0b0010 is zero for changed = 0b0010, and then a skipping
        // composer skips the body; changed = 0 gives 0b0010, so the body always runs.
        if ((changed and 0b1011 xor 0b0010) != 0 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(983538416, changed, -1, "de.drabevik.notificationinbox.impl.ui.compose.NotificationInbox.<anonymous>.<anonymous> (NotificationInbox.kt:44)")
            }
            ToggleRow(ReloadAction(viewModel), OnLoadAction(viewModel), composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
