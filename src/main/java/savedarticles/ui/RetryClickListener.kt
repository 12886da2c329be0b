/*
 * Sends a click to the owning adapter's delete callback, if it is set.
 */
package savedarticles.ui

import android.view.View

class RetryClickListener(private val owner: SavedArticlesAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.onDeleteClick?.invoke()
    }
}
