/*
 * A contract for anything that supplies a list of Content items.
 */
package app.settings.sample

import app.model.Content

interface ContentItemSource {
    fun getItems(): List<Content>
}
