package app.tabs

import app.consent3.TabGraph

internal data class TabsConfig(private val tabs: List<TabGraph>) {
  override fun toString(): String = "Config(tabs=$tabs)"
}
