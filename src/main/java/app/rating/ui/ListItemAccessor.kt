/*
 * Maps any index to null after reading that list item, so out-of-range indices throw.
 */
package app.rating.ui

import articledetail.ArticleItem

internal class ListItemAccessor(private val items: List<ArticleItem>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
