/*
 * Reads and writes ApiPageIntro as a JSON object with the keys type, title, description and
 * popOver, passing each value to an adapter obtained from Moshi. fromJson collects the fields into
 * locals and records in a bit mask whether the defaulted type key was seen. It then uses either
 * the plain constructor or a reflective one that fills in defaults. toJson writes all four keys in
 * a fixed order.
 */
package de.fenvatec.oneapp.news.feed.data.model

import androidx.compose.runtime.internal.StabilityInferred

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

@StabilityInferred(parameters = 0)
internal class ApiPageIntroJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPageIntro>() {

  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "description",
      "popOver")

  private val stringAdapter: JsonAdapter<String> = moshi
      .adapter(String::class.java, emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi
      .adapter(String::class.java, emptySet(), "title")

  private val popOverAdapter: JsonAdapter<ApiPopOver?> = moshi
      .adapter(ApiPopOver::class.java, emptySet(), "popOver")

  @Volatile
  private var constructorRef: Constructor<ApiPageIntro>? = null

  override fun fromJson(reader: JsonReader): ApiPageIntro? {
    var type: String? = null
    // Every bit starts set. Bit 0 stands for the type parameter and is cleared once type is read,
    // so a bit still set tells the constructor to use the default.
    var mask0 = -1
    var title: String? = null
    var description: String? = null
    var popOver: ApiPopOver? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matching name in options, from 0 to 3, or -1 for a
      // name that is not listed.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw unexpectedNull("type", "type", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> popOver = popOverAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Equal to 0xfffffffe only when type was read. For example, input with only type and title
    // comes here, with description and popOver left null.
    if (mask0 == 0xfffffffe.toInt()) {
      return ApiPageIntro(
          type = type as String,
          title = title,
          description = description,
          popOver = popOver
      )
    } else {
      // For input without type, the cached constructor receives a null type and mask0 with bit 0
      // set, so type becomes pageIntro.
      val localConstructor: Constructor<ApiPageIntro> = this.constructorRef ?:
          ApiPageIntro::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, ApiPopOver::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(type, title, description, popOver, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ApiPageIntro?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("popOver")
    popOverAdapter.toJson(writer, value.popOver)
    writer.endObject()
  }

  /**
   * The capacity of 34 is 21 characters for the prefix, 12 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ApiPageIntro").append(')') }
}
