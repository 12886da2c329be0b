/*
 * Converts ApiBreakingNewsGroup to and from a JSON object with the keys type and content. fromJson
 * walks the object once, skipping unknown keys, and checks that content was present only
 * afterwards. When type is missing, it falls back to its default through a mask. Entries of
 * content are decoded by the adapter Moshi supplies for FallbackProvider.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import fallback.FallbackProvider
import java.lang.reflect.Constructor

public class ApiBreakingNewsGroupJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiBreakingNewsGroup>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val listOfFallbackProviderAdapter: JsonAdapter<List<FallbackProvider>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FallbackProvider::class.java),
      emptySet(), "content")

  @Volatile
  private var constructorRef: Constructor<ApiBreakingNewsGroup>? = null

  override fun fromJson(reader: JsonReader): ApiBreakingNewsGroup? {
    var result: ApiBreakingNewsGroup? = null
    // Bit 0 stands for type. It stays set (mask -1) unless a type key is read, which leaves
    // 0xfffffffe.
    var mask0 = -1
    var type: String? = null
    var content: List<FallbackProvider>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // A null content value is rejected here, and a later duplicate content key replaces the
        // earlier list.
        1 -> content = listOfFallbackProviderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // "type" was read, so no default value is needed and the primary constructor can be used.
    if (mask0 == 0xfffffffe.toInt()) {
      result = ApiBreakingNewsGroup(
        type = type as String,
        content = content ?: throw Util.missingProperty("content", "content", reader)
      )
    } else {
      // The constructor with an Int mask and a marker parameter is found by reflection only for
      // the first object that lacks type, then cached in constructorRef.
      val localConstructor = this.constructorRef ?:
          ApiBreakingNewsGroup::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      result = localConstructor.newInstance(
        type,
        content ?: throw Util.missingProperty("content", "content", reader),
        mask0,
        null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ApiBreakingNewsGroup?) {
    // Writing null needs the nullSafe wrapper; otherwise this throws before anything is written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("content")
    listOfFallbackProviderAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  /**
   * A capacity of 42 fits the result exactly: 21 characters of prefix, 20 of the class name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("ApiBreakingNewsGroup").append(')')
  }
}
