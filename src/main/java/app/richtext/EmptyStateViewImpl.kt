/*
 * Shows an empty-state message with an optional icon, inflating its layout into this view on first
 * use.
 */
package app.richtext

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.model.EmptyStateModel
import databinding.ViewEmptyStateBinding
import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.core.shared.ui.view.EmptyStateView

class EmptyStateViewImpl
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet) :
    EmptyStateView(context, attrs) {

    // The layout is inflated without attaching and then added by hand, and the first access,
    // normally from render, does the inflation.
    private val binding: ViewEmptyStateBinding by lazy {
        LayoutInflater
            .from(context)
            .inflate(R.layout.view_empty_state, this, false)
            .let { view ->
                addView(view)

                ViewEmptyStateBinding.bind(view)
            }
    }

    override fun render(model: EmptyStateModel) {
        visibility = View.VISIBLE
        // A null icon hides the image view, so an image from an earlier render does not stay on
        // screen.
        model.icon?.let {
            binding.iconImageView.setImageResource(it)
            binding.iconImageView.visibility = View.VISIBLE
        } ?: run {
            binding.iconImageView.visibility = View.GONE
        }

        binding.titleTextView.setText(model.titleText)
        binding.descriptionTextView.setText(model.descriptionText)
    }
}
