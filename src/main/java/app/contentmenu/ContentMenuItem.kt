/*
 * Rows of the content menu, each wrapping a consent3 Element variant; only SubSection carries a
 * collapsed flag and is Collapsible, and Empty is a single shared instance.
 */
package app.contentmenu

import app.consent3.Element

sealed class ContentMenuItem {
    data class Section(val navigation: Element.Section) : ContentMenuItem()
    data class SubSection(val navigation: Element.TrackedElement.SubSection, val collapsed: Boolean) : ContentMenuItem(),
        Collapsible
    data class SubSectionEntry(val navigation: Element.TrackedElement.SubSectionEntry) : ContentMenuItem()
    data class SectionEntry(val navigation: Element.TrackedElement.SectionEntry) : ContentMenuItem()
    object Empty : ContentMenuItem()
}
