/*
 * View helpers: one removes a view from its ViewGroup parent, and one converts dp to whole pixels
 * using the system display metrics.
 */
package app.ui

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

/**
 * Does nothing when the parent is null or is not a ViewGroup.
 */
public fun View.removeFromParent(): Unit = (parent as? ViewGroup).let { it?.removeView(this) }
/**
 * Truncates the result: at density 1.5, 3 dp gives 4.5, returned as 4.
 */
public fun dpToPx(dp: Int): Int = TypedValue.applyDimension(
  TypedValue.COMPLEX_UNIT_DIP,
  dp.toFloat(),
  Resources.getSystem().displayMetrics
).toInt()
