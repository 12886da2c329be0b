package app.richtext

import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import app.model.Reference

/**
 * A [ForegroundColorSpan] that also carries the [Reference] it was created for.
 */
class ThemedForegroundSpan(ref: Reference, @ColorInt color: Int) : ForegroundColorSpan(color)
{
    /**
     * Only the Reference is kept here; the color is fixed at construction.
     */
    val colorSource: Reference = ref
}
