package app.search

import android.view.View

/**
 * Listener for the start search view item.
 */
class StartSearchClickListener(
    private val onStartSearchClicked: () -> Unit,
) : View.OnClickListener {

    /**
     * Each click runs the callback once; the clicked view is ignored.
     */
    override fun onClick(v: View?) {
        onStartSearchClicked()
    }
}
