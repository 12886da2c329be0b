/*
 * Reads and writes ApiEmbed as a JSON object with four required keys: type, url, vendor and
 * needsConsent. fromJson stores each value in a nullable local chosen by the index selectName
 * returns, and skips unknown keys. It builds the object only after the closing brace. The nested
 * vendor object is handled by the ApiVendor adapter that Moshi supplies, and toJson writes the
 * four keys in a fixed order.
 */
package de.fenvatec.oneapp.news.embed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ApiEmbedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiEmbed>() {
  private val options: Options = Options.of("type", "url", "vendor", "needsConsent")

  /**
   * One String adapter serves both "type" and "url".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val vendorAdapter: JsonAdapter<ApiVendor> = moshi.adapter(ApiVendor::class.java, emptySet(),
      "vendor")

  private val needsConsentAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "needsConsent")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ApiEmbed").append(')') }

  override fun fromJson(reader: JsonReader): ApiEmbed {
    reader.beginObject()
    var type: String? = null
    var url: String? = null
    var vendor: ApiVendor? = null
    var needsConsent: Boolean? = null
    // A null value throws at once via unexpectedNull, and a repeated key keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
            reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
        2 -> vendor = vendorAdapter.fromJson(reader) ?: throw unexpectedNull("vendor", "vendor",
            reader)
        3 -> needsConsent = needsConsentAdapter.fromJson(reader) ?: throw unexpectedNull(
            "needsConsent", "needsConsent", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key never seen throws missingProperty here, after the whole object is consumed. For
    // example, an object with only type, url and vendor fails on needsConsent.
    return ApiEmbed(
        type = type ?: throw missingProperty("type", "type", reader),
        url = url ?: throw missingProperty("url", "url", reader),
        vendor = vendor ?: throw missingProperty("vendor", "vendor", reader),
        needsConsent = needsConsent ?: throw missingProperty("needsConsent", "needsConsent",
            reader)
    )
  }

  /**
   * Keys are written in the same order the options list them.
   */
  override fun toJson(writer: JsonWriter, value_: ApiEmbed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("vendor")
    vendorAdapter.toJson(writer, value_.vendor)
    writer.name("needsConsent")
    needsConsentAdapter.toJson(writer, value_.needsConsent)
    writer.endObject()
  }
}
