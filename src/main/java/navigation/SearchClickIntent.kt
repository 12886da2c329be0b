package navigation

import targets.IntentTarget

/** Opening the search (from the search bar or the search menu item). */
object SearchClickIntent : IntentTarget
