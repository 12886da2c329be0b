/*
 * Reads and writes ApiBannerImage as JSON with Moshi, using field adapters built once in the
 * constructor. fromJson matches each key to its position in options, decodes it with the matching
 * adapter and skips unknown keys. It then builds the object directly, or through the reflective
 * default-argument constructor when type was absent so that type keeps its declared default.
 * toJson writes all five fields in a fixed order, nulls included.
 */
package de.fenvatec.oneapp.oneapp.bannerimage.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiImage
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import java.lang.reflect.Constructor

class ApiBannerImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiBannerImage>() {

  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "title",
      "image",
      "reference",
      "tracking")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "title")

  private val apiImageAdapter: JsonAdapter<ApiImage> = moshi.adapter<ApiImage>(ApiImage::class.java,
      emptySet(), "image")

  private val nullableApiReferenceAdapter: JsonAdapter<ApiReference?> =
      moshi.adapter<ApiReference?>(ApiReference::class.java, emptySet(), "reference")

  private val nullableApiTrackingAdapter: JsonAdapter<ApiTracking?> =
      moshi.adapter<ApiTracking?>(ApiTracking::class.java, emptySet(), "tracking")

  @Volatile
  private var constructorRef: Constructor<ApiBannerImage>? = null

  override fun toString(): String = ("GeneratedJsonAdapter(" + "ApiBannerImage" + ")")

  override fun fromJson(reader: JsonReader): ApiBannerImage {
    var type: String? = null
    var title: String? = null
    var image: ApiImage? = null
    var reference: ApiReference? = null
    var tracking: ApiTracking? = null

    // Starts at -1 with every bit set; reading type clears bit 0, giving -2, and a bit still set
    // tells the default-argument constructor to fill type itself.
    var constructormask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for type throws instead of falling back to the default.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          constructormask = constructormask and (0x1.inv())
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          // A null image throws here, and an image key that never appears throws after the loop.
          image = apiImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
              reader)
        }
        3 -> {
          reference = nullableApiReferenceAdapter.fromJson(reader)
        }
        4 -> {
          tracking = nullableApiTrackingAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Type was read, so the plain constructor is used; the cast holds because a null type already
    // threw.
    if (constructormask == -2) {
      return ApiBannerImage(type = type as String, title = title,
          image = image ?: throw Util.missingProperty("image", "image", reader), reference = reference,
          tracking = tracking)
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<ApiBannerImage>? = constructorRef
      if (localConstructor == null) {
        // The extra Int mask and marker parameters select the Kotlin default-argument constructor.
        localConstructor = ApiBannerImage::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, ApiImage::class.java, ApiReference::class.java,
            ApiTracking::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)!!
        this.constructorRef = localConstructor
      }
      // The mask tells the constructor to supply type's default, and null fills the marker slot.
      return localConstructor.newInstance(type, title,
          image ?: throw Util.missingProperty("image", "image", reader), reference, tracking,
          constructormask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApiBannerImage?) {
    // A null value throws, so writing null needs the adapter wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("image")
    apiImageAdapter.toJson(writer, value_.image)
    writer.name("reference")
    nullableApiReferenceAdapter.toJson(writer, value_.reference)
    writer.name("tracking")
    nullableApiTrackingAdapter.toJson(writer, value_.tracking)
    writer.endObject()
  }
}
