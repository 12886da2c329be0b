package app.session

import news.feed.datasource.CollapsedGroupIdsFlow

interface SessionRepository {
    fun getSessionRepository(): CollapsedGroupIdsFlow
    suspend fun fetchSession(key: String, forceUpdate: Boolean)
}
