/*
 * Zero-argument function that reads bookmarks from the repository's DAO on each call.
 */
package app.news.articles

class DaoProviderInvoker(
    private val repository: SavedArticlesRepositoryImpl
) : () -> Any? {

    override fun invoke(): Any? {
        return repository.bookmarksDao.getBookmarks()
    }
}
