package json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Reads and writes the constants of an enum by their JSON value: the [ApiName] or Moshi's [Json] name on the
 * constant, else its name. With [withUnknownFallback], a value that names no constant reads as the fallback.
 */
class ApiNameEnumJsonAdapter<T : Enum<T>> private constructor(
    private val type: Class<T>,
    private val fallback: T?,
    private val useFallback: Boolean,
) : JsonAdapter<T>() {
    private val constants: Array<T> = type.enumConstants
    private val names: Array<String> = Array(constants.size) { i ->
        val field = type.getField(constants[i].name)
        field.getAnnotation(ApiName::class.java)?.value ?: field.getAnnotation(Json::class.java)?.name ?: constants[i].name
    }
    private val options = JsonReader.Options.of(*names)

    fun withUnknownFallback(fallback: T?): ApiNameEnumJsonAdapter<T> = ApiNameEnumJsonAdapter(type, fallback, true)

    override fun fromJson(reader: JsonReader): T? {
        val index = reader.selectString(options)
        if (index != -1) return constants[index]
        val path = reader.path
        if (!useFallback || reader.peek() != JsonReader.Token.STRING) {
            val value = if (reader.peek() == JsonReader.Token.STRING) reader.nextString() else reader.peek()
            throw JsonDataException("Expected one of ${names.toList()} but was $value at path $path")
        }
        reader.skipValue()
        return fallback
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        writer.value(value?.let { names[it.ordinal] })
    }

    companion object {
        fun <T : Enum<T>> create(type: Class<T>): ApiNameEnumJsonAdapter<T> = ApiNameEnumJsonAdapter(type, null, false)
    }
}
