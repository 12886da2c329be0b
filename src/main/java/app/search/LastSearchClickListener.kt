/*
 * Passes the item's searchTerm to the callback on every click, whichever view was clicked.
 */
package app.search

import android.view.View
import app.search.ui.SearchItem

/**
 * Listener for last search items.
 */
class LastSearchClickListener(
    private val onLastSearchClicked: (String) -> Unit,
    private val item: SearchItem.LastSearch,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        onLastSearchClicked(item.searchTerm)
    }
}
