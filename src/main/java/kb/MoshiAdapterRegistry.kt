package kb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlin.reflect.KClass

/** The JSON subtypes, fallbacks and enum fallbacks that the modules register before Moshi is built. */
interface MoshiAdapterRegistry {

    fun <SubType : ParentType, ParentType : Any> register(
        type: Class<SubType>,
        redirect: List<String>,
        parents: List<KClass<out ParentType>>,
        factory: (moshi: Moshi) -> JsonAdapter<SubType>,
    ): MoshiAdapterRegistry

    fun configure(builder: Moshi.Builder)

    fun <T : Any> registerFallback(type: Class<T>, fallback: (String) -> T): MoshiAdapterRegistry

    fun <T : Enum<T>> registerEnumFallback(kclass: KClass<T>, fallback: T): MoshiAdapterRegistry
}
