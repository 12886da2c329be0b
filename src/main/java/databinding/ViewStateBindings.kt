/*
 * Two bindings that only wrap views already inflated elsewhere. Neither has an inflate method, and
 * neither casts its root, which stays a plain View. Each bind looks up its children with
 * requireViewById, so a missing ID throws IllegalArgumentException at bind time.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.consent.TORR.StZ.R

/** View binding of `view_empty_state.xml`: icon, title and description of an empty state. */
class ViewEmptyStateBinding private constructor(
    private val rootView: View,
    val iconImageView: ImageView,
    val titleTextView: TextView,
    val descriptionTextView: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): ViewEmptyStateBinding = ViewEmptyStateBinding(
            rootView,
            ViewCompat.requireViewById(rootView, R.id.icon_image_view),
            ViewCompat.requireViewById(rootView, R.id.title_text_view),
            ViewCompat.requireViewById(rootView, R.id.description_text_view),
        )
    }
}

/** View binding of `view_error.xml`: title and text of an error. */
class ViewErrorBinding private constructor(
    private val rootView: View,
    val textErrorTitle: TextView,
    val textErrorSubtitle: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The error binding needs only its two text views and looks up no icon, unlike the
         * empty-state binding's three children.
         */
        @JvmStatic
        fun bind(rootView: View): ViewErrorBinding = ViewErrorBinding(
            rootView,
            ViewCompat.requireViewById(rootView, R.id.text_error_title),
            ViewCompat.requireViewById(rootView, R.id.text_error_subtitle),
        )
    }
}
