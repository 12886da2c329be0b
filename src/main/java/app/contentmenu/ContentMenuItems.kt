/*
 * Flattens a tree of Element nodes into one list of ContentMenuItem rows, depth first, with each
 * node's row placed before its children's rows. Sections always list their children, and
 * subsections list them only when their name is not in collapsed. TopLevel elements add no row at
 * all.
 */
package app.contentmenu

import app.consent3.Element

fun List<Element>.flatten(collapsed: List<String>): ArrayList<ContentMenuItem> {
    val items = ArrayList<ContentMenuItem>()

    for (group in this) {
        val items1 = when (group) {
            is Element.Section -> listOf(ContentMenuItem.Section(group)) + group.elements.flatten(collapsed = collapsed)
            is Element.TrackedElement.SectionEntry -> listOf(ContentMenuItem.SectionEntry(group))
            is Element.TrackedElement.SubSection -> {
                // Collapse is matched by name, so all subsections that share a name collapse or
                // expand together.
                val currentItem = ContentMenuItem.SubSection(navigation = group, collapsed = collapsed.contains(group.name))
                val list = mutableListOf<ContentMenuItem>(currentItem)
                // Children of a collapsed subsection are not listed
                if (!collapsed.contains(group.name)) {
                    list.addAll(group.elements.flatten(collapsed = collapsed))
                }
                list
            }
            is Element.TrackedElement.SubSectionEntry -> listOf(ContentMenuItem.SubSectionEntry(navigation = group))
            is Element.TrackedElement.TopLevel -> emptyList<ContentMenuItem>()
        }
        items.addAll(items1)
    }

    return items
}
