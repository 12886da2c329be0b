/*
 * Holds one BookmarkRepository as the read-articles store under a distinct type.
 */
package savedarticles

import app.bookmark.BookmarkRepository

class ReadArticlesRepositoryHolder(
    val readArticlesRepository: BookmarkRepository,
)
