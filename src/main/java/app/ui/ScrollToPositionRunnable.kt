/*
 * Runnable that smooth-scrolls a RecyclerView to a position, by default the first.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView

internal class ScrollToPositionRunnable(
    private val recyclerView: RecyclerView,
    private val position: Int = 0,
) : Runnable {
    override fun run(): Unit = recyclerView.smoothScrollToPosition(position)
}
