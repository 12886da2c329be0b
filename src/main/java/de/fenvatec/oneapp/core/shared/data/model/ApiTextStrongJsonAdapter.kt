/*
 * Converts ApiTextStrong to and from a JSON object whose only known key is "type". Other keys are
 * skipped, so {} parses and falls back to the default type through the cached defaults
 * constructor. An explicit "type": null fails.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiTextStrongJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTextStrong>() {
  /**
   * With a single option, selectName returns 0 for "type" and -1 for everything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<ApiTextStrong>? = null

  override fun fromJson(reader: JsonReader): ApiTextStrong {
    var type: String? = null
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
          // -1 becomes -2 once "type" is read.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // A mask of -2 means the type that was read is passed straight to the primary constructor.
    return if (mask0 == 0xfffffffe.toInt()) {
      ApiTextStrong(
          type as String)
    } else {
      // Looked up by reflection when first needed and stored in the volatile cache.
      val localConstructor: Constructor<ApiTextStrong> = this.constructorRef
          ?: ApiTextStrong::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          type,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ApiTextStrong?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The type is written back even when it equals the default.
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  /**
   * 35 is the length of "GeneratedJsonAdapter(ApiTextStrong)".
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ApiTextStrong").append(')')
      }
}
