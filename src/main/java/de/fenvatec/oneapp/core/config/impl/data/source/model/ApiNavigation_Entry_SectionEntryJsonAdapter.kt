/*
 * Reads and writes the JSON object for a section entry. fromJson accepts keys in any order,
 * matches them against options by index and collects each value into a local. It builds the entry
 * only after the object ends. toJson writes the four keys in a fixed order. One string adapter
 * serves both type and name, and two nullable adapters handle tracking and reference.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking

class ApiNavigation_Entry_SectionEntryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiNavigation.Entry.SectionEntry>() {
  /**
   * The when branches in fromJson rely on this index order: 0 type, 1 name, 2 tracking, 3
   * reference. Reordering these names breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "name",
      "tracking",
      "reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableApiTrackingAdapter: JsonAdapter<ApiTracking?> =
      moshi.adapter(ApiTracking::class.java, emptySet(), "tracking")

  private val nullableApiReferenceAdapter: JsonAdapter<ApiReference?> =
      moshi.adapter(ApiReference::class.java, emptySet(), "reference")

  override fun toString(): String = "GeneratedJsonAdapter(ApiNavigation.Entry.SectionEntry)"

  override fun fromJson(reader: JsonReader): ApiNavigation.Entry.SectionEntry {
    // Locals start as null so that an absent key can be told apart after the loop; if a key
    // repeats, the later value wins.
    var type_: String? = null
    var name: String? = null
    var tracking: ApiTracking? = null
    var reference: ApiReference? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for type or name is rejected here, while an absent key is handled
        // after the loop.
        0 -> type_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // tracking and reference accept null, and they stay null when their keys are absent.
        2 -> tracking = nullableApiTrackingAdapter.fromJson(reader)
        3 -> reference = nullableApiReferenceAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing type falls back to "sectionEntry", which matches the class default, but a missing
    // name throws. For example, {"name":"A","x":1} yields type "sectionEntry", name "A", and null
    // tracking and reference.
    return ApiNavigation.Entry.SectionEntry(
        type = type_ ?: "sectionEntry",
        name = name ?: throw Util.missingProperty("name", "name", reader),
        tracking = tracking,
        reference = reference
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiNavigation.Entry.SectionEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    // tracking and reference are written even when null; the null is passed on to their nullable
    // adapters.
    writer.name("tracking")
    nullableApiTrackingAdapter.toJson(writer, value_.tracking)
    writer.name("reference")
    nullableApiReferenceAdapter.toJson(writer, value_.reference)
    writer.endObject()
  }
}
