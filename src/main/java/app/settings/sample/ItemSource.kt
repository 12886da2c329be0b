/*
 * The same shape as ContentItemSource, declared as a separate, unrelated type.
 */
package app.settings.sample

import app.model.Content

interface ItemSource {
    fun getItems(): List<Content>
}
