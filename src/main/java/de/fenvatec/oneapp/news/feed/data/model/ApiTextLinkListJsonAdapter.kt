/*
 * Reads and writes ApiTextLinkList as a JSON object with the keys type, title, textLinks and
 * footerLink. fromJson matches each key against options and fills local variables through
 * per-field adapters, which are obtained once from Moshi. It then builds the object, using a bit
 * mask that records whether type was seen so that its default can apply. toJson writes all four
 * keys in a fixed order.
 */
package de.fenvatec.oneapp.news.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiTextLink
import java.lang.reflect.Constructor

public class ApiTextLinkListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiTextLinkList>() {
  /**
   * selectName returns a key's index in this order, so the when branches in fromJson depend on it,
   * and unknown keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "textLinks",
      "footerLink")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val listOfApiTextLinkAdapter: JsonAdapter<List<ApiTextLink>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiTextLink::class.java),
      emptySet(), "textLinks")

  private val nullableApiTextLinkAdapter: JsonAdapter<ApiTextLink?> =
      moshi.adapter(ApiTextLink::class.java, emptySet(), "footerLink")

  /**
   * The reflective constructor is looked up the first time it is needed and reused by later calls.
   */
  @Volatile
  private var constructorRef: Constructor<ApiTextLinkList>? = null

  override fun fromJson(reader: JsonReader): ApiTextLinkList? {
    var result: ApiTextLinkList? = null
    // A set bit means that parameter keeps its default, so starting at -1 marks every parameter as
    // missing. Reading type clears bit 0: -1 and 0xfffffffe gives 0xfffffffe.
    var mask0 = -1
    var type: String? = null
    var title: String? = null
    var textLinks: List<ApiTextLink>? = null
    var footerLink: ApiTextLink? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> title = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null fails here at once. An absent key fails only after the object has
        // ended, with a missing-property error.
        2 -> textLinks = listOfApiTextLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textLinks", "textLinks", reader)
        3 -> footerLink = nullableApiTextLinkAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // "type" was read, so no default value is needed and the primary constructor can be used.
    if (mask0 == 0xfffffffe.toInt()) {
      result = ApiTextLinkList(
        type = type as String,
        title = title,
        textLinks = textLinks ?: throw Util.missingProperty("textLinks", "textLinks", reader),
        footerLink = footerLink
      )
    } else {
      // Reached when type is absent, so type is still null. The constructor that takes the mask
      // and a marker substitutes the default "textLinkList" because bit 0 is set.
      val localConstructor = this.constructorRef ?:
          ApiTextLinkList::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, List::class.java, ApiTextLink::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      result = localConstructor.newInstance(
        type,
        title,
        textLinks ?: throw Util.missingProperty("textLinks", "textLinks", reader),
        footerLink,
        mask0,
        null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ApiTextLinkList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("textLinks")
    listOfApiTextLinkAdapter.toJson(writer, value_.textLinks)
    writer.name("footerLink")
    nullableApiTextLinkAdapter.toJson(writer, value_.footerLink)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("ApiTextLinkList").append(')')
  }
}
