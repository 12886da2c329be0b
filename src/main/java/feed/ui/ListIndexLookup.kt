/*
 * Turns an index into a lookup that always returns null.
 */
package feed.ui

internal class ListIndexLookup(private val items: List<*>) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    // This read still throws IndexOutOfBoundsException for an index outside the list.
    items[index]
    return null
  }
}
