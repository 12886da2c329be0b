package fallback

import app.model.Result
import kotlin.reflect.KClass

interface ValueLookup {

    fun find(key: String, type: KClass<*>): Result<*>

    fun <T> describe(value: T): Result<String>
}
