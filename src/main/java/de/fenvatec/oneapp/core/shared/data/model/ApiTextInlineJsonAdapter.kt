package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import fallback.FallbackProvider
import java.lang.reflect.Constructor

class ApiTextInlineJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTextInline>() {
  /**
   * The order of these names fixes the indices 0, 1 and 2 that selectName returns, and the when
   * branches below depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "text", "marks")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  private val marksAdapter: JsonAdapter<List<FallbackProvider?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FallbackProvider::class.java),
      emptySet(), "marks")

  @Volatile
  private var constructorRef: Constructor<ApiTextInline>? = null

  override fun fromJson(reader: JsonReader): ApiTextInline {
    var type: String? = null
    var text: String? = null
    var marks: List<FallbackProvider?>? = null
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
          // Clears only bit 0, so -1 becomes 0xfffffffe. This records that "type" was supplied.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          text = stringAdapter.fromJson(reader)
          if (text == null) {
            throw Util.unexpectedNull("text", "text", reader)
          }
        }
        2 -> {
          // "marks" is never checked for null, so an absent key or an explicit null leaves it
          // null.
          marks = marksAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Bit 0 is the only tracked bit, so this value means every defaulted parameter was supplied
    // and the plain constructor can be used.
    return if (mask0 == 0xfffffffe.toInt()) {
      if (text == null) {
        throw Util.missingProperty("text", "text", reader)
      }
      ApiTextInline(
          type as String,
          text,
          marks)
    } else {
      val localConstructor: Constructor<ApiTextInline> = this.constructorRef
          ?: ApiTextInline::class.java.getDeclaredConstructor(String::class.java, String::class.java, java.util.List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          type,
          if (text == null)
            throw Util.missingProperty("text", "text", reader)
            else text,
          marks,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ApiTextInline?) {
    if (value == null) {
      // Null values are rejected here; callers that need to write null must wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("marks")
    marksAdapter.toJson(writer, value.marks)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ApiTextInline").append(')')
      }
}
