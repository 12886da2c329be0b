/*
 * Both methods run Moshi inside runCatching and fold the outcome into Success or Failure.
 * Malformed input and serialisation errors therefore come back as values rather than thrown
 * exceptions.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import fallback.ValueLookup
import app.model.Failure
import app.model.Result
import app.model.Success
import kotlin.reflect.KClass

/**
 * Parses and writes JSON with Moshi for the [ValueLookup] contract.
 */
class MoshiJsonConverter(
    private val moshi: Moshi,
) : ValueLookup {
    override fun <T : Any> find(json: String, type: KClass<T>): Result<T> {
        return runCatching {
            // Moshi returns null for a JSON null literal. The !! turns that into an exception,
            // which runCatching reports as Failure.
            moshi.adapter(type.java).fromJson(json)!!
        }.fold(onSuccess = { Success(it) }, onFailure = { Failure(it) })
    }

    override fun <T : Any> describe(model: T): Result<String> {
        return runCatching {
            // The adapter is chosen by the runtime class of model rather than by T, so the cast
            // back to JsonAdapter<T> is unchecked.
            @Suppress("UNCHECKED_CAST")
            val adapter = moshi.adapter(model::class.java) as JsonAdapter<T>
            adapter.toJson(model)
        }.fold(onSuccess = { Success(it) }, onFailure = { Failure(it) })
    }
}
