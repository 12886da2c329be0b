package app.author.ui

/** Positions in an author page's content. */
internal object AuthorListPositions {
    /** Whether [index] is the first position of [content]: no divider goes before it. */
    fun isFirst(index: Int, content: List<*>): Boolean = index == 0
}
