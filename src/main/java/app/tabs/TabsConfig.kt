/*
 * Holds the tab graphs; toString prints them under the label Config.
 */
package app.tabs

import app.consent3.TabGraph

data class TabsConfig(val tabs: List<TabGraph>) {
  override fun toString(): String = "Config(tabs=$tabs)"
}
