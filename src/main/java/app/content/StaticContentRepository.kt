/*
 * ItemSource that forwards every getItems call straight to the wrapped ContentItemSource,
 * unchanged.
 */
package app.content

import app.settings.sample.ContentItemSource
import app.settings.sample.ItemSource

class StaticContentRepository(private val staticContentProvider: ContentItemSource) : ItemSource {

    override fun getItems() = staticContentProvider.getItems()
}
