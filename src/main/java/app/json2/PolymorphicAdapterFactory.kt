/*
 * Moshi factory that claims every type whose raw class is FallbackProvider or a subtype of it, and
 * serves it with a PolymorphicJsonAdapter built from the shared registry. Every other type gets
 * null, so Moshi moves on to its other factories.
 */
package app.json2

import fallback.FallbackProvider
import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class PolymorphicAdapterFactory(
    private val registry: PolymorphicRegistry
) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        return if (FallbackProvider::class.java.isAssignableFrom(rawType)) {
            // All registered names are handed over, whatever parents they were registered with.
            val subtypes = registry.subtypesByName
            // The lookup uses the full requested Type, so it finds a fallback only when
            // registerFallback was called with that exact type.
            val fallback = registry.fallbacks[type]
            PolymorphicJsonAdapter(moshi, subtypes, fallback).nullSafe()
        } else {
            null
        }
    }
}
