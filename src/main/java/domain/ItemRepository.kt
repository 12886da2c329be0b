package domain

import app.model.Content

/** The sample article of the font size screen. */
interface ItemRepository {
    fun load(): List<Content>
}
