/*
 * Holds an author's profile data as one kind of Content item.
 */
package app.author

import app.model.Content
import app.model.Media

data class Author(
    val name: String,
    val image: Media?,
    val jobTitle: String?,
    val description: String?,
    val contactReferences: ContactReferences?
) : Content
