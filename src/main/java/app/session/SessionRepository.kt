/*
 * Exposes the collapsed group ids flow and a suspending collapse setter.
 */
package app.session

import news.feed.datasource.CollapsedGroupIdsFlow

interface SessionRepository {
    fun getGroupIdsFlow(): CollapsedGroupIdsFlow
    suspend fun setGroupCollapsed(groupId: String, isLogging: Boolean)
}
