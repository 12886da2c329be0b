/*
 * Converts ApiTrustedWebEmbed to and from a JSON object with "type", "title" and "reference".
 * fromJson gathers the values into nullable locals. mask0 records whether "type" appeared, since
 * that is the only property with a default. If it appeared, the primary constructor is called
 * directly. Otherwise a reflected constructor taking the mask and a marker fills in
 * "trustedWebEmbed"; it is looked up once and kept in constructorRef. "title" and "reference" are
 * required either way, and toJson always writes all three keys.
 */
package de.fenvatec.oneapp.news.embed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import java.lang.reflect.Constructor

class ApiTrustedWebEmbedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiTrustedWebEmbed>() {
  /**
   * selectName returns 0 for "type", 1 for "title", 2 for "reference" and -1 for anything else.
   */
  private val options: Options = Options.of("type", "title", "reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val referenceAdapter: JsonAdapter<ApiReference> = moshi.adapter(ApiReference::class.java,
      emptySet(), "reference")

  /**
   * Filled on the first object without "type"; later reads reuse it without another reflective
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ApiTrustedWebEmbed>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ApiTrustedWebEmbed").append(')') }

  override fun fromJson(reader: JsonReader): ApiTrustedWebEmbed {
    reader.beginObject()
    // Bit 0 is cleared once "type" was read; otherwise its default value applies.
    var mask0 = -1
    var type: String? = null
    var title: String? = null
    var reference: ApiReference? = null
    // Unknown keys are skipped with their values. An explicit null for any of the three keys
    // throws immediately instead of using a default.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
            reader)
        2 -> reference = referenceAdapter.fromJson(reader) ?: throw unexpectedNull("reference",
            "reference", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask matches only after "type" was read non-null, which makes the cast safe from null.
    if (mask0 == 0xfffffffe.toInt()) {
      return ApiTrustedWebEmbed(
          type = type as String,
          title = title ?: throw missingProperty("title", "title", reader),
          reference = reference ?: throw missingProperty("reference", "reference", reader)
      )
    } else {
      // The synthetic defaults constructor fills in the missing default values.
      val localConstructor: Constructor<ApiTrustedWebEmbed> = this.constructorRef
          ?: ApiTrustedWebEmbed::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, ApiReference::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // For example, {"title":"T","reference":{...}} leaves mask0 at -1. type then goes in as
      // null, and the set bit 0 makes the constructor substitute "trustedWebEmbed". A missing
      // title or reference still throws first.
      return localConstructor.newInstance(
          type,
          title ?: throw missingProperty("title", "title", reader),
          reference ?: throw missingProperty("reference", "reference", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Writes "type" even when it equals the default, so the output always has all three keys.
   */
  override fun toJson(writer: JsonWriter, value_: ApiTrustedWebEmbed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("reference")
    referenceAdapter.toJson(writer, value_.reference)
    writer.endObject()
  }
}
