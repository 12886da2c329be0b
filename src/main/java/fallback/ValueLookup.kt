/*
 * Declares typed lookup by key and description of values, both returning Result.
 */
package fallback

import app.model.Result
import kotlin.reflect.KClass

interface ValueLookup {

    fun <T : Any> find(key: String, type: KClass<T>): Result<T>

    fun <T : Any> describe(value: T): Result<String>
}
