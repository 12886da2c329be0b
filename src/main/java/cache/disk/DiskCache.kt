/*
 * Adapts a DiskLruCache to the Cache interface and stores each entry under the SHA-256 hex of its
 * UTF-8 key. Every entry has two files: index 0 holds metadata and index 1 holds data. Editors and
 * snapshots wrap the DiskLruCache objects. They can turn into each other: a commit yields a
 * snapshot, and a snapshot can open an editor.
 */
package cache.disk

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

internal class DiskCache(maxSize: Long, directory: Path, override val fileSystem: FileSystem, dispatcher: CoroutineDispatcher) : Cache {

    internal val cache = DiskLruCache(
            fileSystem = fileSystem,
            directory = directory,
            dispatcher = dispatcher,
            maxSize = maxSize
    )

    /**
     * Hashing gives every key a 64-character hex name, whatever its length or characters.
     */
    override fun edit(key: String): Cache.Editor? = cache.edit(key.encodeUtf8().sha256().hex())?.let { CacheEditor(it) }

    override fun get(key: String): Cache.Snapshot? = cache[key.encodeUtf8().sha256().hex()]?.let { CacheSnapshot(it) }

    internal class CacheEditor(internal val editor: DiskLruCache.DiskEditor) : Cache.Editor {

        override fun abort() {
            editor.complete(false)
        }

        // Commits and reads the entry back while holding the cache lock.
        override fun commit(): Cache.Snapshot? {
            val owner = editor.cache
            val snapshot = synchronized(owner) {
                editor.complete(true)
                // The entry key is already hashed, so it indexes the DiskLruCache directly instead
                // of going through DiskCache.get.
                owner[editor.entry.key]
            }
            return snapshot?.let { CacheSnapshot(it) }
        }

        override fun newData(): Path = editor.file(1)

        override fun newMetadata(): Path = editor.file(0)
    }

    internal class CacheSnapshot(internal val snapshot: DiskLruCache.Snapshot) : Cache.Snapshot {

        // Closes the snapshot and opens an editor for the same entry while holding the cache lock.
        override fun edit(): Cache.Editor? {
            val owner = snapshot.cache
            val editor = synchronized(owner) {
                snapshot.close()
                // Uses the stored hashed key directly, like commit.
                owner.edit(snapshot.entry.key)
            }
            return editor?.let { CacheEditor(it) }
        }

        override fun close() = snapshot.close()

        /**
         * The file indices must match newMetadata and newData in CacheEditor.
         */
        override fun getMetadata(): Path = snapshot.file(0)

        override fun getData(): Path = snapshot.file(1)
    }
}
