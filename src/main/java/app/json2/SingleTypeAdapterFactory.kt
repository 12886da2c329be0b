/*
 * Moshi factory that answers only for one exact Type. On each matching request it builds the
 * adapter from the supplied function and wraps it null-safe.
 */
package app.json2

import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class SingleTypeAdapterFactory(
    private val type: Type,
    private val factory: (moshi: Moshi) -> JsonAdapter<*>
) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (type == this.type) factory(moshi).nullSafe() else null
}
