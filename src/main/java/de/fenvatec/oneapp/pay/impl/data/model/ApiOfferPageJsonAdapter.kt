/*
 * Converts ApiOfferPage to and from JSON with type, webComponent and tracking keys. Because type
 * has a Kotlin default, fromJson uses a bitmask to record whether type was present. If it was, the
 * primary constructor runs directly. If not, the synthetic defaults constructor is looked up by
 * reflection, cached, and called with the mask so that Kotlin fills in the default. webComponent
 * is required, and tracking may be null.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import java.lang.reflect.Constructor

internal class ApiOfferPageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiOfferPage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "webComponent",
      "tracking")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableApiTrackingAdapter: JsonAdapter<ApiTracking?> =
      moshi.adapter(ApiTracking::class.java, emptySet(), "tracking")

  /**
   * This is filled on the first use of the defaults path. It is volatile so that other threads see
   * the stored constructor, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ApiOfferPage>? = null

  override fun fromJson(reader: JsonReader): ApiOfferPage? {
    var type: String? = null
    var webComponent: String? = null
    var tracking: ApiTracking? = null
    // Bit 0 stands for type: while set, the default is used. Reading type clears it. The start
    // value -1 has every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and (0xfffffffe).toInt()
        }
        1 -> webComponent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webComponent",
            "webComponent", reader)
        2 -> tracking = nullableApiTrackingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, when type is present mask0 becomes 0xfffffffe and the direct path runs; when it
    // is absent mask0 stays -1 and the reflective path supplies the default.
    return if (mask0 == (0xfffffffe).toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ApiOfferPage(
          type = type as String,
          webComponent = webComponent ?: throw Util.missingProperty("webComponent", "webComponent",
              reader),
          tracking = tracking
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ApiOfferPage> = this.constructorRef ?:
          ApiOfferPage::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          ApiTracking::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // type can be null here; with bit 0 of mask0 set, the defaults constructor uses the default
      // instead. The last null fills the marker parameter.
      localConstructor.newInstance(
          type,
          webComponent ?: throw Util.missingProperty("webComponent", "webComponent", reader),
          tracking,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApiOfferPage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("webComponent")
    stringAdapter.toJson(writer, value_.webComponent)
    writer.name("tracking")
    nullableApiTrackingAdapter.toJson(writer, value_.tracking)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ApiOfferPage").append(')')
    }
}
