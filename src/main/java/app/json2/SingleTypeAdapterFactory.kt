package app.json2

import java.lang.reflect.Type
import q8.JsonAdapter
import q8.Moshi

internal class SingleTypeAdapterFactory(
    private val type: Type,
    private val factory: (moshi: Moshi) -> JsonAdapter<*>
) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (type == this.type) factory(moshi).nullSafe() else null
}
