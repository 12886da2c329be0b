/*
 * Sealed marker for menu items carrying a collapsed state, like SubSection.
 */
package app.contentmenu

sealed interface Collapsible
