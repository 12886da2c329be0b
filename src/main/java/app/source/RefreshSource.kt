/*
 * Declares a suspending setGroupCollapsed taking a group id and flag, so callers need a coroutine.
 */
package app.source

interface RefreshSource {

    suspend fun setGroupCollapsed(groupId: String, collapsed: Boolean)
}
