/*
 * Holds one BookmarkLocalSource as the saved-articles store under a distinct type.
 */
package savedarticles

import app.bookmark.BookmarkLocalSource

class SavedArticlesRepositoryHolder(
    val savedArticlesRepository: BookmarkLocalSource,
)
