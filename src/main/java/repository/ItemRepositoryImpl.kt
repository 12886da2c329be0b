/*
 * Loads items by passing the call straight to its ItemSource.
 */
package repository

import app.settings.sample.ItemSource
import domain.ItemRepository

class ItemRepositoryImpl(private val source: ItemSource) : ItemRepository {
    override fun load() = source.getItems()
}
