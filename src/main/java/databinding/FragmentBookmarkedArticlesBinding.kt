/*
 * Inflates the bookmarked-articles layout and wraps its root FrameLayout together with the view
 * switcher, the recycler and the empty-state view, each found by ID. Unlike the sibling bindings,
 * this one has no bind method, so the lookup happens inside inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.core.shared.ui.view.EmptyStateView

/** View binding of `fragment_bookmarked_articles.xml`: the bookmarks list and its empty state in a switcher. */
class FragmentBookmarkedArticlesBinding private constructor(
    private val rootView: FrameLayout,
    val viewSwitcher: ViewSwitcher,
    val newsListRecycler: RecyclerView,
    val emptyStateView: EmptyStateView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentBookmarkedArticlesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBookmarkedArticlesBinding {
            // With attachToRoot false, the parent only supplies layout params, and the view is
            // added only when attachToParent is true. A null parent adds nothing.
            val root = inflater.inflate(R.layout.fragment_bookmarked_articles, parent, false)
            if (attachToParent) parent?.addView(root)
            // A root that is not a FrameLayout fails the cast, and a missing ID makes
            // requireViewById throw IllegalArgumentException.
            return FragmentBookmarkedArticlesBinding(
                root as FrameLayout,
                ViewCompat.requireViewById(root, R.id.view_switcher),
                ViewCompat.requireViewById(root, R.id.news_list_recycler),
                ViewCompat.requireViewById(root, R.id.empty_state_view),
            )
        }
    }
}
