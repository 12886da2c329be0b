/*
 * Reads and writes ApiLabels as a JSON object with the keys content, structure and combined. Each
 * value is handed to an adapter obtained from the given Moshi instance. fromJson collects values
 * into nullable locals while scanning keys in any order. It then builds ApiLabels, failing if
 * either required list never appeared. toJson writes all three keys in a fixed order.
 */
package de.fenvatec.oneapp.news.teaser.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import news.article.type.ArticleType

internal class ApiLabelsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiLabels>() {
  /**
   * Key order here fixes the indexes that selectName returns in fromJson: content is 0, structure
   * is 1 and combined is 2, so reordering one means renumbering the other.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("content", "structure", "combined")

  /**
   * One list adapter serves both content and combined, since they share the same element type.
   */
  private val listOfArticleTypeAdapter: JsonAdapter<List<ArticleType>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArticleType::class.java),
      emptySet(), "content")

  private val nullableArticleTypeAdapter: JsonAdapter<ArticleType?> =
      moshi.adapter(ArticleType::class.java,
      emptySet(), "structure")

  override fun fromJson(reader: JsonReader): ApiLabels {
    var content: List<ArticleType>? = null
    var structure: ArticleType? = null
    var combined: List<ArticleType>? = null
    reader.beginObject()
    // A key that appears twice is read twice, and the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for content fails at once. An absent content key fails only
          // after the whole object has been read.
          content = listOfArticleTypeAdapter.fromJson(reader) ?:
              throw unexpectedNull("content", "content", reader)}
        1 -> {
          // structure accepts null or absence alike; in both cases it stays null.
          structure = nullableArticleTypeAdapter.fromJson(reader)}
        2 -> {
          combined = listOfArticleTypeAdapter.fromJson(reader) ?:
              throw unexpectedNull("combined", "combined", reader)}
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missingProperty checks run here because only after endObject is it certain that a
    // required key never appeared.
    return ApiLabels(
        content = content ?: throw missingProperty("content", "content", reader),
        structure = structure,
        combined = combined ?: throw missingProperty("combined", "combined", reader)
    )
  }

  /**
   * A null ApiLabels itself is rejected. A null structure inside a non-null value is still passed
   * to its nullable adapter.
   */
  override fun toJson(writer: JsonWriter, value_: ApiLabels?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    listOfArticleTypeAdapter.toJson(writer, value_.content)
    writer.name("structure")
    nullableArticleTypeAdapter.toJson(writer, value_.structure)
    writer.name("combined")
    listOfArticleTypeAdapter.toJson(writer, value_.combined)
    writer.endObject()
  }

  /**
   * Capacity 31 only presizes the builder; the result reads GeneratedJsonAdapter(ApiLabels).
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ApiLabels").append(')') }
}
