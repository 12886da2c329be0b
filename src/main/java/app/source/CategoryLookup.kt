package app.source

import app.model.MappedStateHolder as CategoryStateMap

interface CategoryLookup {

    fun lookup(id: String) : CategoryStateMap
}
