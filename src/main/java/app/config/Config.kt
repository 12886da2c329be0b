/*
 * Holds a single flag, showSearch, which is false unless the caller sets it.
 */
package app.config

data class Config(
        val showSearch: Boolean = false
)
