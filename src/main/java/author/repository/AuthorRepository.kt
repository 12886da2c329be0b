/*
 * Contract for author data: an events StateFlow that callers can both read and set, author names
 * as a stream or a one-shot suspend load, and suspend article actions.
 */
package author.repository

import app.model.Provider2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

interface AuthorRepository {
    fun getEvents(): MutableStateFlow<Provider2?>
    fun observeAuthorNames(): Flow<List<String>>
    suspend fun loadAuthorNames(): List<String>
    suspend fun markArticleRead(article: Provider2)
    fun observeFollowed(withSavedArticleInfo: Provider2): Flow<Boolean>
    suspend fun toggleBookmark(article: Provider2, clickDocType: String?)
}
