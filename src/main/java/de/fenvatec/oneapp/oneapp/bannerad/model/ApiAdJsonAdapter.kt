/*
 * Reads and writes ApiAd as a JSON object with seven named fields, passing each field to a Moshi
 * adapter obtained once at construction. fromJson takes names in any order, skips unknown keys,
 * rejects explicit nulls for the non-null fields and reports required fields that never appeared.
 * Only type has a default, so a bit mask records whether it was seen: if it was, the plain
 * constructor is called; if not, a defaulting constructor found by reflection and cached in
 * constructorRef fills it in. toJson writes all seven fields in declaration order.
 */
package de.fenvatec.oneapp.oneapp.bannerad.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ui.visibility.VisibilityState
import java.lang.reflect.Constructor

class ApiAdJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiAd>() {
  /**
   * The order of names here fixes the indices that selectName returns, from 0 for type through 6
   * for neighboringContentURLs.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("type", "adUnitIds",
      "sizes", "preload", "targeting", "contentURL", "neighboringContentURLs")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  private val adUnitIdsAdapter: JsonAdapter<ApiAdUnitIds> =
      moshi.adapter<ApiAdUnitIds>(ApiAdUnitIds::class.java, emptySet(), "adUnitIds")

  private val sizesAdapter: JsonAdapter<List<ApiAdSize>> = moshi.adapter<List<ApiAdSize>>(
      Types.newParameterizedType(List::class.java,
      ApiAdSize::class.java), emptySet(), "sizes")

  private val preloadAdapter: JsonAdapter<VisibilityState> =
      moshi.adapter<VisibilityState>(VisibilityState::class.java, emptySet(), "preload")

  private val targetingAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter<Map<String, Any>>(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "targeting")

  /**
   * Its result is stored without a null check, so contentURL may be JSON null.
   */
  private val contentUrlAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "contentURL")

  private val neighboringContentUrlsAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "neighboringContentURLs")

  /**
   * Volatile so that a constructor looked up on one thread is seen by others; concurrent first
   * calls may each look it up and store the same value.
   */
  @Volatile
  private var constructorRef: Constructor<ApiAd>? = null

  override fun fromJson(reader: JsonReader): ApiAd {
    // Starts with all bits set; bit 0 stands for type and is cleared once type is read, so -2
    // means the one defaulted parameter was supplied.
    var mask0 = -1
    var type: String? = null
    var adUnitIds: ApiAdUnitIds? = null
    var sizes: List<ApiAdSize>? = null
    var preload: VisibilityState? = null
    var targeting: Map<String, Any>? = null
    var contentUrl: String? = null
    var neighboringContentUrls: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = typeAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
          mask0 = mask0 and 1.inv()
        }
        // An explicit null throws here, while an absent key is caught only after the loop by
        // missingProperty.
        1 -> adUnitIds = adUnitIdsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("adUnitIds", "adUnitIds", reader)
        2 -> sizes = sizesAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("sizes", "sizes", reader)
        3 -> preload = preloadAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("preload", "preload", reader)
        4 -> targeting = targetingAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("targeting", "targeting", reader)
        5 -> {
          contentUrl = contentUrlAdapter.fromJson(reader)
        }
        // Nullable like contentURL, so no null check.
        6 -> neighboringContentUrls = neighboringContentUrlsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Here type was read non-null, so the cast holds and the primary constructor can be used
    // directly.
    if (mask0 == -2) {
      return ApiAd(
          type as String,
          adUnitIds ?: throw Util.missingProperty("adUnitIds", "adUnitIds", reader),
          sizes ?: throw Util.missingProperty("sizes", "sizes", reader),
          preload ?: throw Util.missingProperty("preload", "preload", reader),
          targeting ?: throw Util.missingProperty("targeting", "targeting", reader),
          contentUrl,
          neighboringContentUrls)
    } else {
      // The defaulting constructor takes the seven fields, then the int mask and a marker, and
      // each set bit makes it use that parameter's default. Example: JSON without type leaves
      // mask0 at -1, bit 0 stays set, so type becomes bannerAd.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ApiAd>? = this.constructorRef ?:
          ApiAd::class.java.getDeclaredConstructor(String::class.java, ApiAdUnitIds::class.java,
          List::class.java, VisibilityState::class.java, Map::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // type is null on this path and is ignored because its mask bit is set; the last null fills
      // the marker slot.
      return localConstructor!!.newInstance(
          type,
          adUnitIds ?: throw Util.missingProperty("adUnitIds", "adUnitIds", reader),
          sizes ?: throw Util.missingProperty("sizes", "sizes", reader),
          preload ?: throw Util.missingProperty("preload", "preload", reader),
          targeting ?: throw Util.missingProperty("targeting", "targeting", reader),
          contentUrl,
          neighboringContentUrls,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every field in order, nulls included; whether null pairs appear in the output follows
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: ApiAd?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("adUnitIds")
    adUnitIdsAdapter.toJson(writer, value.adUnitIds)
    writer.name("sizes")
    sizesAdapter.toJson(writer, value.sizes)
    writer.name("preload")
    preloadAdapter.toJson(writer, value.preload)
    writer.name("targeting")
    targetingAdapter.toJson(writer, value.targeting)
    writer.name("contentURL")
    contentUrlAdapter.toJson(writer, value.contentURL)
    writer.name("neighboringContentURLs")
    neighboringContentUrlsAdapter.toJson(writer, value.neighboringContentURLs)
    writer.endObject()
  }

  override fun toString(): String {
    // 27 is the exact length of GeneratedJsonAdapter(ApiAd): 21 + 5 + 1.
    return StringBuilder(27).run {
      append("GeneratedJsonAdapter(").append("ApiAd").append(')').toString()
    }
  }
}
