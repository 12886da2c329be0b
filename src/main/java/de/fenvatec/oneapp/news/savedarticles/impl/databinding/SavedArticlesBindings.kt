/*
 * Binds two layouts of the saved-articles screen to typed view fields. FragmentReadArticlesBinding
 * inflates its layout and looks up the recycler and the empty state view, while
 * ItemDeleteReadArticlesBinding only binds an already inflated view to its delete button.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ViewSwitcher
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.core.shared.ui.view.EmptyStateView

/** View binding of `fragment_read_articles.xml`: the read articles list and its empty state in a switcher. */
class FragmentReadArticlesBinding private constructor(
    val switcher: ViewSwitcher,
    val newsListRecycler: RecyclerView,
    val emptyStateView: EmptyStateView,
) : ViewBinding {
    override fun getRoot(): ViewSwitcher = switcher

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentReadArticlesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentReadArticlesBinding {
            // Inflating without attaching returns the layout's own root rather than parent; adding
            // it to parent afterwards still honours attachToParent.
            val root = inflater.inflate(R.layout.fragment_read_articles, parent, false)
            if (attachToParent) parent?.addView(root)
            // The cast throws if the layout's root is not a ViewSwitcher, and requireViewById
            // throws if an id is missing, so a layout change fails here rather than later.
            return FragmentReadArticlesBinding(
                root as ViewSwitcher,
                ViewCompat.requireViewById(root, R.id.news_list_recycler),
                ViewCompat.requireViewById(root, R.id.empty_state_view),
            )
        }
    }
}

/** View binding of `item_delete_read_articles.xml`: the read list's header with its delete button. */
class ItemDeleteReadArticlesBinding private constructor(private val rootView: View, val deleteButton: Button) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = ItemDeleteReadArticlesBinding(root, ViewCompat.requireViewById(root, R.id.delete_button))
    }
}
