package contentmenu

/** The flavor's settings of the content menu: whether the search bar heads the menu. */
data class ContentMenuConfig(val searchBarEnabled: Boolean = true)
