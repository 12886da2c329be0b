/*
 * Converts ApiTeaser to and from a JSON object, handing each field to a Moshi adapter chosen for
 * its type and nullability. fromJson reads keys in any order into nullable locals and skips
 * unknown ones. When type was present, it then builds ApiTeaser directly. Otherwise it goes
 * through the Kotlin defaults constructor, so type gets its declared default. Required keys that
 * are absent raise missingProperty after the object closes, while explicit nulls for non-null
 * fields fail immediately. toJson writes all thirteen keys in a fixed order.
 */
package de.fenvatec.oneapp.news.teaser.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import de.fenvatec.oneapp.core.shared.data.model.ApiBookmark
import de.fenvatec.oneapp.core.shared.data.model.ApiImage
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import java.lang.reflect.Constructor

internal class ApiTeaserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiTeaser>() {
  /**
   * Positions in this list are the indexes matched in fromJson's when, from type at 0 to bookmark
   * at 12, so reordering here requires renumbering there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "reference", "size",
      "publicationDateTime", "byline", "headline", "kicker", "labels", "leadImage", "source",
      "summary", "tracking", "bookmark")

  /**
   * Shared by the three non-null string fields type, size and headline.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  private val apiReferenceAdapter: JsonAdapter<ApiReference> =
      moshi.adapter(ApiReference::class.java, emptySet(), "reference")

  /**
   * Declared nullable, so a JSON null for publicationDateTime is accepted. Which date text is
   * parsed depends on the Date adapter registered with the Moshi instance.
   */
  private val dateAdapter: JsonAdapter<java.util.Date?> =
      moshi.adapter(java.util.Date::class.java, emptySet(), "publicationDateTime")

  /**
   * Shared by the four optional strings byline, kicker, source and summary.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "byline")

  private val nullableApiLabelsAdapter: JsonAdapter<ApiLabels?> =
      moshi.adapter(ApiLabels::class.java, emptySet(), "labels")

  private val nullableApiImageAdapter: JsonAdapter<ApiImage?> =
      moshi.adapter(ApiImage::class.java, emptySet(), "leadImage")

  private val nullableApiTrackingAdapter: JsonAdapter<ApiTracking?> =
      moshi.adapter(ApiTracking::class.java, emptySet(), "tracking")

  private val apiBookmarkAdapter: JsonAdapter<ApiBookmark> =
      moshi.adapter(ApiBookmark::class.java, emptySet(), "bookmark")

  @Volatile
  private var constructorRef: Constructor<ApiTeaser>? = null

  override fun fromJson(reader: JsonReader): ApiTeaser {
    var type: String? = null
    var reference: ApiReference? = null
    var size: String? = null
    var publicationDateTime: java.util.Date? = null
    var byline: String? = null
    var headline: String? = null
    var kicker: String? = null
    var labels: ApiLabels? = null
    var leadImage: ApiImage? = null
    var source: String? = null
    var summary: String? = null
    var tracking: ApiTracking? = null
    var bookmark: ApiBookmark? = null
    // Each bit marks a parameter still needing its default. Bit 0 belongs to type, the only
    // parameter with a default. Starting at -1 sets every bit, so every default is pending.
    var mask0 = -1
    reader.beginObject()
    // A key seen twice is read twice and the later value wins; for type, bit 0 is cleared either
    // way.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
          // Clearing bit 0 records that type came from JSON: -1 and 0xfffffffe gives 0xfffffffe,
          // the exact value checked after the loop.
          mask0 = mask0 and 0xfffffffe.toInt()}
        1 -> {
          reference = apiReferenceAdapter.fromJson(reader) ?:
              throw unexpectedNull("reference", "reference", reader)}
        2 -> {
          // Any non-null string is accepted for size here; unrecognised values become
          // TeaserSize.Unknown only later, in resolve.
          size = stringAdapter.fromJson(reader) ?: throw unexpectedNull("size", "size", reader)}
        3 -> {
          publicationDateTime = dateAdapter.fromJson(reader) }
        4 -> {
          byline = nullableStringAdapter.fromJson(reader) }
        5 -> {
          headline = stringAdapter.fromJson(reader) ?: throw unexpectedNull("headline", "headline",
              reader)}
        6 -> {
          kicker = nullableStringAdapter.fromJson(reader) }
        7 -> {
          labels = nullableApiLabelsAdapter.fromJson(reader) }
        8 -> {
          leadImage = nullableApiImageAdapter.fromJson(reader) }
        9 -> {
          source = nullableStringAdapter.fromJson(reader) }
        10 -> {
          summary = nullableStringAdapter.fromJson(reader) }
        11 -> {
          tracking = nullableApiTrackingAdapter.fromJson(reader) }
        12 -> {
          bookmark = apiBookmarkAdapter.fromJson(reader) ?: throw unexpectedNull("bookmark",
              "bookmark", reader)}
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "type" was in the JSON, mask0 is 0xfffffffe and type is non-null, so the cast below
    // succeeds. If not, mask0 stays -1 and the else branch runs.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ApiTeaser(
          type = type as String,
          reference = reference ?: throw missingProperty("reference", "reference", reader),
          size = size ?: throw missingProperty("size", "size", reader),
          publicationDateTime = publicationDateTime,
          byline = byline,
          headline = headline ?: throw missingProperty("headline", "headline", reader),
          kicker = kicker,
          labels = labels,
          leadImage = leadImage,
          source = source,
          summary = summary,
          tracking = tracking,
          bookmark = bookmark ?: throw missingProperty("bookmark", "bookmark", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ApiTeaser::class.java.getDeclaredConstructor(String::class.java,
          ApiReference::class.java, String::class.java, java.util.Date::class.java,
          String::class.java, String::class.java, String::class.java, ApiLabels::class.java,
          ApiImage::class.java, String::class.java, String::class.java, ApiTracking::class.java,
          ApiBookmark::class.java, Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also {
          // The constructor is cached only on this branch, so input that always includes type
          // never reaches reflection.
          this.constructorRef = it }
      // type is null here, but with bit 0 still set in mask0 the defaults constructor ignores it
      // and uses "teaser". The trailing null fills the marker parameter, which completes the
      // signature looked up above.
      localConstructor.newInstance(
       /* 0 */type,
       /* 1 */reference ?: throw missingProperty("reference", "reference", reader),
       /* 2 */size ?: throw missingProperty("size", "size", reader),
       /* 3 */publicationDateTime,
       /* 4 */byline,
       /* 5 */headline ?: throw missingProperty("headline", "headline", reader),
       /* 6 */kicker,
       /* 7 */labels,
       /* 8 */leadImage,
       /* 9 */source,
       /* 10 */summary,
       /* 11 */tracking,
       /* 12 */bookmark ?: throw missingProperty("bookmark", "bookmark", reader),
       /* 13 */mask0,
       /* 14 */null
      )
    }
  }

  /**
   * A null ApiTeaser itself is rejected. Every key, including the optional ones, is handed to its
   * adapter in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value_: ApiTeaser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("reference")
    apiReferenceAdapter.toJson(writer, value_.reference)
    writer.name("size")
    stringAdapter.toJson(writer, value_.size)
    writer.name("publicationDateTime")
    dateAdapter.toJson(writer, value_.publicationDateTime)
    writer.name("byline")
    nullableStringAdapter.toJson(writer, value_.byline)
    writer.name("headline")
    stringAdapter.toJson(writer, value_.headline)
    writer.name("kicker")
    nullableStringAdapter.toJson(writer, value_.kicker)
    writer.name("labels")
    nullableApiLabelsAdapter.toJson(writer, value_.labels)
    writer.name("leadImage")
    nullableApiImageAdapter.toJson(writer, value_.leadImage)
    writer.name("source")
    nullableStringAdapter.toJson(writer, value_.source)
    writer.name("summary")
    nullableStringAdapter.toJson(writer, value_.summary)
    writer.name("tracking")
    nullableApiTrackingAdapter.toJson(writer, value_.tracking)
    writer.name("bookmark")
    apiBookmarkAdapter.toJson(writer, value_.bookmark)
    writer.endObject()
  }

  /**
   * Capacity 31 only presizes the builder; the result reads GeneratedJsonAdapter(ApiTeaser).
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ApiTeaser").append(')') }
}
