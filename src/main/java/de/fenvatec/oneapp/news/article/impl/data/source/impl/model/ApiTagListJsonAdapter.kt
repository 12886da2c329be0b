/*
 * Converts ApiTagList to and from a JSON object with "type" and "tags" keys. fromJson reads the
 * object key by key and hands each value to the Moshi adapter for its type. It uses mask0 to
 * record whether "type" was present. When "type" was present it builds the object directly;
 * otherwise it uses a reflected constructor that supplies the default, cached in constructorRef
 * across calls.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import de.fenvatec.oneapp.core.shared.data.model.ApiTextLink
import java.lang.reflect.Constructor

class ApiTagListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiTagList>() {
  /**
   * selectName returns the index in this list: 0 for "type", 1 for "tags", -1 for any other key.
   */
  private val options: Options = Options.of("type", "tags")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val tagsAdapter: JsonAdapter<List<ApiTextLink>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiTextLink::class.java), emptySet(), "tags")

  /**
   * Reflection runs only the first time an object lacks "type"; later calls reuse the cached
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ApiTagList>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ApiTagList").append(')') }

  override fun fromJson(reader: JsonReader): ApiTagList {
    reader.beginObject()
    var type: String? = null
    var tags: List<ApiTextLink>? = null
    // Bit 0 is cleared once "type" was read; otherwise its default value applies.
    var mask0 = -1
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. An explicit JSON null for either key throws
      // rather than falling back to a default.
      when (reader.selectName(options)) {
        0 -> {
          type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> tags = tagsAdapter.fromJson(reader) ?: throw unexpectedNull("tags", "tags",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask matches only when "type" was read, and a null "type" would already have thrown, so
    // the cast cannot meet null. "tags" is required in both branches.
    if (mask0 == 0xfffffffe.toInt()) {
      return ApiTagList(
          type = type as String,
          tags = tags ?: throw missingProperty("tags", "tags", reader)
      )
    } else {
      // The synthetic defaults constructor fills in the missing default values.
      val localConstructor: Constructor<ApiTagList> = this.constructorRef
          ?: ApiTagList::class.java.getDeclaredConstructor(String::class.java, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
      // type is still null here. mask0 is still -1, so bit 0 stays set and the constructor applies
      // the default instead. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          type,
          tags ?: throw missingProperty("tags", "tags", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Both keys are always written, "type" first.
   */
  override fun toJson(writer: JsonWriter, value_: ApiTagList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("tags")
    tagsAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }
}
