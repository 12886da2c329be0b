/*
 * Holds an immutable list of Element items; equality compares the list.
 */
package app.menu3

import app.consent3.Element

data class ContentMenu(val navigations: List<Element>)
