package de.fenvatec.oneapp.core.shared.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.model.EmptyStateModel

/**
 * Base class for empty state views.
 */
abstract class EmptyStateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Renders the given [model]
     */
    abstract fun render(model: EmptyStateModel)
}
