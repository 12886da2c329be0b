/*
 * Clearable store that keeps entries in insertion order in a map that clear empties.
 */
package app.storage

import news.contract.Clearable

public class InMemoryStore : Clearable {
  public val entries: LinkedHashMap<Any?, Any?> = LinkedHashMap()

  public override fun clear(): Unit = entries.clear()
}
