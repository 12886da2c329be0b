/*
 * Colors the refresh indicator from theme attributes, once at construction: the spinner uses the
 * brand color and its circle the spinner color.
 */
package app.richtext

import android.content.Context
import android.util.AttributeSet
import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.core.shared.ui.view.OneSwipeRefreshLayout
import app.ui.resolveThemeColor

/**
 * A [OneSwipeRefreshLayout] whose indicator colors are taken from the theme.
 */
class ThemedSwipeRefreshLayout(
    context: Context,
    attrs: AttributeSet,
) : OneSwipeRefreshLayout(context, attrs)
{
    init
    {
        // Resolved only here, so later theme changes don't recolor it.
        setColorSchemeColors(context.theme.resolveThemeColor(R.attr.oneColorBrand1))
        setProgressBackgroundColorSchemeColor(context.theme.resolveThemeColor(R.attr.oneColorSpinner))
    }
}
