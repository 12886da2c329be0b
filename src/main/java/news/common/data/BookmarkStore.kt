/*
 * Exposes bookmarked article ids as a flow and suspends while setting one.
 */
package news.common.data

import kotlinx.coroutines.flow.Flow

interface BookmarkStore {
	fun observeBookmarks(): Flow<Set<String>>
	
	suspend fun setBookmarked(articleId: String, bookmarked: Boolean)
}
