package app.source

import state.CategoryStateMap

interface CategoryLookup {

    fun lookup(id: String) : CategoryStateMap
}
