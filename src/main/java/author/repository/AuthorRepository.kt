package author.repository

import app.event.BaseEvent
import app.model.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

interface AuthorRepository {
    val events: SharedFlow<BaseEvent>
    val observeAuthorNames: Flow<List<String?>?>
    suspend fun loadAuthorNames(): List<String>?
    suspend fun refreshFollowed(provider: Provider?)
    fun observeFollowed(provider: Provider?): Flow<Boolean?>?
    suspend fun setFollowed(provider: Provider?, feedId: String?)
}
