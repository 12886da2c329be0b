package app.ui.extensions

/** Whether [index] is the last index of [list]. */
fun isLastIndex(index: Int, list: List<*>): Boolean = index == list.lastIndex
