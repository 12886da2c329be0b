/*
 * Routes taps on styled text spans to app navigation instead of the default link click handling.
 */
package app.richtext

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView
import navigation.NavigationModule
import targets.ReferenceToNavigation

class NavigationLinkMovementMethod(private val navigationModule: NavigationModule) : LinkMovementMethod() {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            // Only a released touch is handled here, and it never reaches LinkMovementMethod;
            // every other action falls through to it.
            MotionEvent.ACTION_UP -> {
                val x = event.x.toInt()
                val y = event.y.toInt()

                // Converts view coordinates into layout coordinates, so a tap at x 120 with 16 px
                // of left padding and no scroll lands at 104.
                val clampedX = x - widget.totalPaddingLeft + widget.scrollX
                val clampedY = y - widget.totalPaddingTop + widget.scrollY

                val layout = widget.layout

                val line = layout.getLineForVertical(clampedY)
                val offset = layout.getOffsetForHorizontal(line, clampedX.toFloat())

                // Returning false leaves the touch unconsumed when no ThemedForegroundSpan with a
                // colorSource sits at the tapped character.
                val spans = buffer.getSpans(offset, offset, ThemedForegroundSpan::class.java).firstOrNull()
                    ?: return false

                val reference = spans.colorSource ?: return false

                val navigationTarget = ReferenceToNavigation.of(reference)

                navigationModule.navigate(navigationTarget)

                return true
            }
        }

        return super.onTouchEvent(widget, buffer, event)
    }
}
