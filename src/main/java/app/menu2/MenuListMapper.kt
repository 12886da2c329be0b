/*
 * Function object that wraps an element list unchanged in a ContentMenu.
 */
package app.menu2

import app.consent3.Element
import app.menu3.ContentMenu

internal object MenuListMapper : (List<Element>) -> ContentMenu {
    override fun invoke(content: List<Element>): ContentMenu = ContentMenu(content)
}
