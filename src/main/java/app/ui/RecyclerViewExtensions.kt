package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.smoothScrollToPosition() {
    val lm = layoutManager
    // Jump close to the target first so that the smooth scroll stays short.
    val approximate = if (lm is LinearLayoutManager) {
        // Example: first visible item 40 jumps to 10, then smooth-scrolls from there to 0.
        val diff = lm.findFirstVisibleItemPosition() - 0
        when {
            diff > 10 -> 10
            diff < -10 -> -10
            else -> null
        }
    } else {
        smoothScrollToPosition(0)
        return
    }

    if (approximate != null) {
        scrollToPosition(approximate)
    }

    // Posted so the smooth scroll starts after the jump has been laid out.
    post(ScrollToPositionRunnable(this, 0))
}
