/*
 * Holds one name setting that defaults to a fixed string.
 */
package app.search.ui

data class Config(
    val name: String = "StZ"
)
