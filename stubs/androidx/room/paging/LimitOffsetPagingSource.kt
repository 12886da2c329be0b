// Stand-in for Room's paging integration (androidx.room:room-paging) of the Room version on the classpath (2.6.1):
// the registry here serves only room-paging 2.8.4, which needs Room 2.7's runtime (RoomRawQuery) and so can't load
// with it. Only what the app's DAO implementations use: a PagingSource over a query, paged with LIMIT and OFFSET,
// invalidated when one of its tables changes.
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.math.max

abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {

    private val observer = object : InvalidationTracker.Observer(arrayOf(*tables)) {
        override fun onInvalidated(tables: Set<String>) {
            invalidate()
        }
    }
    private val registered = AtomicBoolean(false)

    override val jumpingSupported: Boolean
        get() = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> =
        withContext(db.queryExecutor.asCoroutineDispatcher()) {
            if (registered.compareAndSet(false, true)) {
                db.invalidationTracker.addWeakObserver(observer)
            }
            db.invalidationTracker.refreshVersionsSync()
            // Every load counts the rows again, outside any transaction shared with the page
            // query. Room's own source counts and reads its first page in one transaction, and
            // reuses that count for later pages.
            val count = queryCount()
            val key = params.key ?: 0
            val limit = when (params) {
                is LoadParams.Prepend -> minOf(key, params.loadSize)
                else -> params.loadSize
            }
            val offset = when (params) {
                is LoadParams.Prepend -> max(0, key - params.loadSize)
                is LoadParams.Append -> key
                is LoadParams.Refresh -> if (key >= count) max(0, count - params.loadSize) else key
            }
            val rows = query("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT $limit OFFSET $offset") { convertRows(it) }
            if (invalid) {
                LoadResult.Invalid()
            } else {
                val nextPos = offset + rows.size
                LoadResult.Page(
                    data = rows,
                    prevKey = if (rows.isEmpty() || offset <= 0) null else offset,
                    nextKey = if (rows.isEmpty() || rows.size < limit || nextPos >= count) null else nextPos,
                    itemsBefore = offset,
                    itemsAfter = max(0, count - nextPos),
                )
            }
        }

    private fun queryCount(): Int = query("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )") { cursor ->
        if (cursor.moveToFirst()) cursor.getInt(0) else 0
    }

    private fun <R> query(sql: String, read: (Cursor) -> R): R {
        val query = RoomSQLiteQuery.acquire(sql, sourceQuery.argCount)
        query.copyArgumentsFrom(sourceQuery)
        val cursor = db.query(query, null)
        try {
            return read(cursor)
        } finally {
            cursor.close()
            query.release()
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? {
        val anchor = state.anchorPosition ?: return null
        return max(0, anchor - state.config.initialLoadSize / 2)
    }

    protected abstract fun convertRows(cursor: Cursor): List<Value>
}
