/*
 * Hand-written view bindings for four search list rows, each layout being a single view. The view
 * that inflate returns is cast to TextView or ComposeView and kept as the binding's root.
 */
package app.search.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import app.consent.TORR.StZ.R

/** View binding of `item_start_search.xml`: the "search for …" row. */
class StartSearchBinding private constructor(val titleTextView: TextView) : ViewBinding {
    /**
     * The row is its own root: titleTextView and getRoot are the same view.
     */
    override fun getRoot(): View = titleTextView

    companion object {
        /**
         * parent and attachToParent go straight to LayoutInflater.inflate.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            StartSearchBinding(inflater.inflate(R.layout.item_start_search, parent, attachToParent) as TextView)
    }
}

/** View binding of `item_search_header.xml`: a list header. */
class SearchHeaderBinding private constructor(val textView: TextView) : ViewBinding {
    override fun getRoot(): View = textView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            SearchHeaderBinding(inflater.inflate(R.layout.item_search_header, parent, attachToParent) as TextView)
    }
}

/** View binding of `item_last_search.xml`: a last search term. */
class LastSearchBinding private constructor(val titleTextView: TextView) : ViewBinding {
    /**
     * As with the start row, the text view is the whole row.
     */
    override fun getRoot(): View = titleTextView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            LastSearchBinding(inflater.inflate(R.layout.item_last_search, parent, attachToParent) as TextView)
    }
}

/** View binding of `item_search_intro.xml`: the page intro of a result. */
class SearchIntroBinding private constructor(val composeIntro: ComposeView) : ViewBinding {
    /**
     * The binding sets no content on the ComposeView; it only hands it out.
     */
    override fun getRoot(): View = composeIntro

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            SearchIntroBinding(inflater.inflate(R.layout.item_search_intro, parent, attachToParent) as ComposeView)
    }
}
