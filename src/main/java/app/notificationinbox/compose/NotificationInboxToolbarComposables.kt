/*
 * Supplies three composable lambda singletons for the inbox toolbar: the title text, a back-arrow
 * navigation icon, and a preview that renders ToggleRow with do-nothing callbacks. Each body is a
 * Function2 class with a lazily created shared instance, and the matching val wraps that instance
 * with composableLambdaInstance under the same key the body passes to traceEventStart. Every body
 * follows one pattern: it checks the changed flags against the composer's skipping state, then
 * either emits its content between optional trace events or skips to the group end.
 */
package app.notificationinbox.compose

import androidx.compose.foundation.layout.offset
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import app.theme.OneTheme
import app.ui.compose.OneText
import app.consent.TORR.StZ.R
import kotlin.jvm.functions.Function2

object NotificationInboxToolbarComposables {
    /**
     * Title body: shows the notification title string in tabBar1 colour with title typography,
     * padded below by space2.
     */
    class TitleLambda : Function2<Composer, Int, Unit> {
        override operator fun invoke(composer: Composer, changed: Int) {
            // (changed and 0b1011) xor 0b0010 is zero when changed is 0b0010, so a skipping
            // composer skips; changed = 0 gives 0b0010, so the title is always emitted.
            if ((changed and 0b1011 xor 0b0010) != 0 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(-316438333, changed, -1, "de.drabevik.notificationinbox.impl.ui.compose.ComposableSingletons\$NotificationInboxToolbarKt.lambda-1.<anonymous> (NotificationInboxToolbar.kt:30)")
                }
                // The nulls, zeros and false after the modifier fill the remaining OneText
                // parameters by position.
                OneText(
                    stringResource(R.string.notification_title, composer, 0),
                    OneTheme.colors.tabBar1,
                    OneTheme.typography.title,
                    Modifier.padding(bottom = OneTheme.dimensions.space2),
                    null,
                    null,
                    0,
                    false,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    2032
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }

        /**
         * Initialising titleContent reads this value, so one TitleLambda is created and then
         * shared.
         */
        companion object {
            val instance by lazy {
                TitleLambda()
            }
        }
    }
    val titleContent = composableLambdaInstance(-316438333, false, TitleLambda.Companion.instance)

    /**
     * Back-arrow icon body, tinted navBar1 and shifted by space2.
     */
    class NavigationIconLambda : Function2<Composer, Int, Unit> {
        override operator fun invoke(composer: Composer, changed: Int) {
            if ((changed and 0b1011 xor 0b0010) != 0 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(209704673, changed, -1, "de.drabevik.notificationinbox.impl.ui.compose.ComposableSingletons\$NotificationInboxToolbarKt.lambda-2.<anonymous> (NotificationInboxToolbar.kt:41)")
                }
                // The negative offset moves the arrow toward the start edge only where it is
                // drawn, leaving its layout size unchanged.
                Icon(
                    Icons.Filled.ArrowBack,
                    null,
                    Modifier.offset(x = -OneTheme.dimensions.space2),
                    OneTheme.colors.navBar1,
                    composer,
                    48,
                    0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }

        companion object {
            val instance by lazy {
                NavigationIconLambda()
            }
        }
    }
    val navigationIconContent = composableLambdaInstance(209704673, false, NavigationIconLambda.Companion.instance)

    /**
     * Preview body: ToggleRow with NoOpAction and NoOpCallback, so taps in the preview do nothing.
     */
    class PreviewLambda : Function2<Composer, Int, Unit> {
        override operator fun invoke(composer: Composer, changed: Int) {
            if ((changed and 0b1011 xor 0b0010) != 0 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(-551632944, changed, -1, "de.drabevik.notificationinbox.impl.ui.compose.ComposableSingletons\$NotificationInboxToolbarKt.lambda-3.<anonymous> (NotificationInboxToolbar.kt:84)")
                }
                ToggleRow(NoOpAction.instance, NoOpCallback.instance, composer, 54)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }

        companion object {
            val instance by lazy {
                PreviewLambda()
            }
        }
    }
    val previewContent = composableLambdaInstance(-551632944, false, PreviewLambda.Companion.instance)
}
