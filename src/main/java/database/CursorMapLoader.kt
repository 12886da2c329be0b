/*
 * Holds an untyped source and interprets it differently in each method. loadMap casts it to m5_2
 * and reads a two-column cursor into a String map. zza casts it to ConfigStore and builds a banner
 * request. Each method therefore needs the source built with the matching constructor argument.
 */
package database

import ads.AdFormat
import androidx.collection.ArrayMap
import com.google.android.gms.internal.ads.h02
import com.google.android.gms.internal.ads.nz1
import com.google.android.gms.internal.measurement.m5_2
import pool.TimedPool
import tasks.TaskQueue
import java.util.concurrent.TimeUnit

class CursorMapLoader : nz1 {
    val source: Any?

    constructor() {
        val atomic = TimedPool(TaskQueue.shared, TimeUnit.MINUTES)
        source = atomic
    }

    constructor(source: Any?) {
        this.source = source
    }

    fun loadMap(): Map<String, String> {
        val consent = source as m5_2
        val db = consent.a
        val query = consent.b
        val cursor = db.query(query, m5_2.i, null, null, null) ?: return emptyMap()
        try {
            val count = cursor.count
            if (count == 0) {
                return emptyMap()
            }
            // More than 256 rows get a HashMap sized to count with load factor 1.0; smaller
            // results use the more compact ArrayMap.
            return if (count > 256) {
                java.util.HashMap<String, String>(count, 1.0f)
            } else {
                ArrayMap<String, String>(count)
            }.apply {
                // Column 0 is the key and column 1 the value, so when keys repeat the last row
                // wins.
                while (cursor.moveToNext()) {
                    set(cursor.getString(0), cursor.getString(1))
                }
            }
        } finally {
            // The cursor is closed on every exit path, including the early return when count is
            // zero.
            cursor.close()
        }
    }

    override fun zza(): h02 {
        val loader = source as ConfigStore
        val service = loader.service
        val requestType = AdFormat.BANNER
        val fields = requestType.name
        val builder = loader.buildRequest(service, null, fields, null, null)
        return builder.build()
    }
}
