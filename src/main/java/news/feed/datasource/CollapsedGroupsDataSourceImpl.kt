/*
 * Stores the collapsed feed group ids as one comma-joined string under a fixed settings key and
 * exposes them as a flow of sets. setGroupCollapsed reads the current set, adds or removes the id,
 * and writes the joined string back.
 */
package news.feed.datasource

import app.session.SessionRepository
import app.settings.StringPref
import app.settings.prefs.SettingsStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps the ids of the collapsed feed groups in the [settingsModule].
 */
class CollapsedGroupsDataSourceImpl internal constructor(
    private val settingsModule: SettingsStore
) : SessionRepository {
    // Guards the read (first -> edit -> write) logic against concurrent updates
    private val mutex = Mutex()

    override suspend fun setGroupCollapsed(groupId: String, isLogging: Boolean) {
        // Blank ids are ignored, so they never reach the stored string.
        if (groupId.isBlank()) {
            return
        }

        mutex.withLock {
            val existingIds = getGroupIdsFlow().first()
                .toMutableSet()

            // A true isLogging collapses the group; false expands it again.
            if (isLogging) {
                existingIds.add(groupId)
            } else {
                existingIds.remove(groupId)
            }

            // The comma separator must match the split in CollapsedGroupIdsCollector.
            val newIdsString = existingIds.joinToString(
                separator = ","
            )

            settingsModule.write(StringPref("collapsed.groups.ids"), newIdsString)
        }
    }

    override fun getGroupIdsFlow(): CollapsedGroupIdsFlow {
        val collapsedGroupIdsString = settingsModule.observe(StringPref("collapsed.groups.ids"))

        return CollapsedGroupIdsFlow(
            source = collapsedGroupIdsString
        )
    }
}
