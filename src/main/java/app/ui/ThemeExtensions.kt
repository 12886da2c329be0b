/*
 * Resolves a theme attribute to a color int. It follows references, then loads a referenced color
 * resource through this theme, or else returns the raw data. If neither exists, it returns 0.
 */
package app.ui

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat

/**
 * Resolve the theme color.
 */
@ColorInt
fun Resources.Theme.resolveThemeColor(
    @AttrRes attr: Int
): Int {
    val typedValue = TypedValue()
    resolveAttribute(attr, typedValue, true)
    // A non-zero resourceId means the attribute points to a color resource rather than holding an
    // inline value.
    return if (typedValue.resourceId != 0) {
        ResourcesCompat.getColor(resources, typedValue.resourceId, this)
    } else if (typedValue.data != 0) {
        typedValue.data
    } else {
        0
    }
}
