/*
 * Binds the search screen's layout under a LinearLayout root: the toolbar, the search field (a
 * TextInputLayout with its TextInputEditText), the switcher, the refresh layout, the list, and the
 * empty and error views. inflate creates the view and hands it to bind, and bind can also take a
 * view inflated elsewhere. Each field is looked up once at construction, so later changes to the
 * hierarchy do not show up in it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ViewSwitcher
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.consent.TORR.StZ.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import de.fenvatec.oneapp.core.shared.ui.view.EmptyStateView
import de.fenvatec.oneapp.core.shared.ui.view.ErrorView

/**
 * View binding of `fragment_search.xml`: the search field, the list of rows (with pull to refresh) or the empty state, the error view.
 */
class FragmentSearchBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val textInputLayout: TextInputLayout,
    val searchEditText: TextInputEditText,
    val viewSwitcher: ViewSwitcher,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
    val emptyStateView: EmptyStateView,
    val errorView: ErrorView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentSearchBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSearchBinding {
            // attachToRoot is false, so the parent only supplies layout params. The addView that
            // follows runs only when attachToParent is true and the parent is non-null.
            val root = inflater.inflate(R.layout.fragment_search, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * All eight child lookups use requireViewById, so a layout missing any of these IDs fails
         * here with IllegalArgumentException instead of later with a null view. The root cast
         * requires a LinearLayout.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentSearchBinding =
            FragmentSearchBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.toolbar),
                ViewCompat.requireViewById(rootView, R.id.text_input_layout),
                ViewCompat.requireViewById(rootView, R.id.search_edit_text),
                ViewCompat.requireViewById(rootView, R.id.view_switcher),
                ViewCompat.requireViewById(rootView, R.id.swipe_refresh_layout),
                ViewCompat.requireViewById(rootView, R.id.recycler_view),
                ViewCompat.requireViewById(rootView, R.id.empty_state_view),
                ViewCompat.requireViewById(rootView, R.id.error_view),
            )
    }
}
