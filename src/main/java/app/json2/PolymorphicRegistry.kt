/*
 * Collects adapter registrations and installs them into a Moshi.Builder. register adds a per-class
 * factory and maps each redirect name to that class and its parents. registerFallback and
 * registerEnumFallback record what to produce for unknown names or unknown enum values. configure
 * reads the collected state when it runs, so registrations must come first. It adds a Date
 * adapter, the enum adapters, the per-class factories and, last of all, the polymorphic factory.
 */
package app.json2

import java.lang.reflect.Type
import java.util.Date
import kb.MoshiAdapterRegistry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import json.ApiNameEnumJsonAdapter as EnumJsonAdapter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import kotlin.reflect.KClass

class PolymorphicRegistry : MoshiAdapterRegistry {
    /**
     * A repeated name replaces the earlier entry; the map keeps the order in which names were
     * first inserted.
     */
    val subtypesByName = linkedMapOf<String, Types<*, *>>()
    val factories = ArrayList<JsonAdapter.Factory>()
    val typeAdapters = mutableSetOf<Pair<KClass<*>, JsonAdapter<*>>>()
    val fallbacks = linkedMapOf<Type, (String) -> Any>()

    /**
     * @param redirect The type names that resolve to this subtype
     */
    override fun <SubType : ParentType, ParentType : Any> register(
        type: Class<SubType>,
        redirect: List<String>,
        parents: List<KClass<out ParentType>>,
        factory: (moshi: Moshi) -> JsonAdapter<SubType>,
    ): PolymorphicRegistry {
        factories.add(SingleTypeAdapterFactory(type, factory))
        // An empty redirect list still installs the adapter, but no type name leads to this class.
        redirect.forEach { typeName ->
            subtypesByName[typeName] = Types<SubType, ParentType>(type, parents.map { it.java })
        }
        return this
    }

    override fun configure(builder: Moshi.Builder) {
        builder.add(Date::class.java, Rfc3339DateJsonAdapter())
        typeAdapters.forEach { (type, adapter) -> builder.add(type.java, adapter) }
        factories.forEach { builder.add(it) }
        // Added last, so Moshi consults it only after the explicit adapters and factories above.
        builder.add(PolymorphicAdapterFactory(this))
    }

    override fun <T : Any> registerFallback(type: Class<T>, fallback: (String) -> T): PolymorphicRegistry {
        this.fallbacks[type] = fallback
        return this
    }

    override fun <T : Enum<T>> registerEnumFallback(kclass: KClass<T>, fallback: T): PolymorphicRegistry {
        val adapter = EnumJsonAdapter.create(kclass.java)
        val fallbackAdapter = adapter.withUnknownFallback(fallback)
        // nullSafe lets a JSON null decode to null instead of reaching the enum adapter.
        typeAdapters.add(kclass to fallbackAdapter.nullSafe())
        return this
    }
}
