package de.fenvatec.oneapp.core.shared.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.model.ErrorModel

/**
 * Base class for error views.
 */
abstract class ErrorView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Hides the error view
     */
    abstract fun hide()

    /**
     * Shows the given [model].
     */
    abstract fun showError(model: ErrorModel)
}
