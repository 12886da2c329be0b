/*
 * Open SwipeRefreshLayout subclass whose only constructor passes context and attrs straight
 * through.
 */
package de.fenvatec.oneapp.core.shared.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

open class OneSwipeRefreshLayout constructor(
    context: Context,
    attrs: AttributeSet?,
) : SwipeRefreshLayout(context, attrs)
