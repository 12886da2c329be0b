/*
 * Shows or hides an error title and subtitle in a layout that is inflated lazily into this view.
 */
package app.richtext

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.model.ErrorModel
import databinding.ViewErrorBinding
import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.core.shared.ui.view.ErrorView

class ErrorViewImpl
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet) :
    ErrorView(context, attrs) {

    private val binding: ViewErrorBinding by lazy {
        LayoutInflater
            .from(context)
            .inflate(R.layout.view_error, this, false)
            .let { view ->
                addView(view)

                ViewErrorBinding.bind(view)
            }
    }

    override fun showError(error: ErrorModel) {
        // Visibility is set on the inflated child rather than on this view, so showError and hide
        // only affect that child.
        binding.root.visibility = View.VISIBLE

        binding.textErrorTitle.setText(error.titleResId)
        binding.textErrorSubtitle.setText(error.textResId)
    }

    // Calling hide before any showError still inflates the layout first.
    override fun hide() {
        binding.root.visibility = View.GONE
    }
}
