/*
 * Converts ApiText to and from a JSON object holding a "type" string and a "content" list of
 * inline items, passing each item to Moshi's ApiTextInline adapter. Parsing makes one pass over
 * the keys and keeps the last value of a repeated key. It then picks the plain constructor or the
 * defaults constructor, depending on whether "type" appeared.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiTextJsonAdapter(moshi: Moshi) : JsonAdapter<ApiText>() {
  /**
   * selectName returns the index in this list: 0 for "type", 1 for "content", -1 for any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "content")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  private val contentAdapter: JsonAdapter<List<ApiTextInline?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiTextInline::class.java),
      emptySet(), "content")

  /**
   * Volatile, so a constructor cached by one thread is visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<ApiText>? = null

  override fun fromJson(reader: JsonReader): ApiText {
    var type: String? = null
    var content: List<ApiTextInline?>? = null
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
          // Clearing bit 0 turns -1 into -2, the value tested after the loop.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          content = contentAdapter.fromJson(reader)
          if (content == null) {
            throw Util.unexpectedNull("content", "content", reader)
          }
        }
      }
    }
    reader.endObject()
    // A mask of -2 means "type" was read, so the ordinary constructor fits. "content" has no
    // fallback and is required on either path.
    return if (mask0 == 0xfffffffe.toInt()) {
      if (content == null) {
        throw Util.missingProperty("content", "content", reader)
      }
      ApiText(
          type as String,
          content)
    } else {
      // The reflective lookup runs only while the cache is empty. With mask -1, the null type
      // passed in is replaced by its default.
      val localConstructor: Constructor<ApiText> = this.constructorRef
          ?: ApiText::class.java.getDeclaredConstructor(String::class.java, java.util.List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          type,
          if (content == null)
            throw Util.missingProperty("content", "content", reader)
            else content,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ApiText?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("content")
    contentAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  /**
   * The capacity of 29 equals the length of "GeneratedJsonAdapter(ApiText)".
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("ApiText").append(')')
      }
}
