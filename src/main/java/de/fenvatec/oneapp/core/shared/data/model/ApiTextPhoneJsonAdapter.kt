/*
 * Converts ApiTextPhone to and from a JSON object with "type" and "number", using one String
 * adapter for both fields. After a single pass over the keys, a bit mask shows whether "type"
 * arrived. If it did not, a cached reflective call to the defaults constructor supplies "phone".
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiTextPhoneJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTextPhone>() {
  /**
   * Positions set selectName's result: 0 is "type", 1 is "number", -1 is anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "number")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Filled on the first object that lacks "type" and reused after that; volatile so other threads
   * see it.
   */
  @Volatile
  private var constructorRef: Constructor<ApiTextPhone>? = null

  override fun fromJson(reader: JsonReader): ApiTextPhone {
    var type: String? = null
    var number: String? = null
    // Bit 0 stays set while "type" is missing, so its default value is used.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
          // -1 and 0xfffffffe gives -2, marking "type" as supplied.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          number = stringAdapter.fromJson(reader)
          if (number == null) {
            throw Util.unexpectedNull("number", "number", reader)
          }
        }
      }
    }
    reader.endObject()
    // Example: {"type":"phone","number":"1"} leaves -2 and uses the plain constructor, while
    // {"number":"1"} keeps -1 and goes the reflective way.
    return if (mask0 == 0xfffffffe.toInt()) {
      if (number == null) {
        throw Util.missingProperty("number", "number", reader)
      }
      ApiTextPhone(
          type as String,
          number)
    } else {
      val localConstructor: Constructor<ApiTextPhone> = this.constructorRef
          ?: ApiTextPhone::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // This is Kotlin's defaults constructor. Mask bit 0 set means the null type is ignored and
      // "phone" is used; the trailing null fills the marker parameter.
      localConstructor.newInstance(
          type,
          if (number == null)
            throw Util.missingProperty("number", "number", reader)
            else number,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ApiTextPhone?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("number")
    stringAdapter.toJson(writer, value.number)
    writer.endObject()
  }

  /**
   * 34 is the length of "GeneratedJsonAdapter(ApiTextPhone)".
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ApiTextPhone").append(')')
      }
}
