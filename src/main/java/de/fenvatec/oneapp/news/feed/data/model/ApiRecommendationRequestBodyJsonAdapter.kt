/*
 * Reads and writes ApiRecommendationRequestBody as a JSON object with appOrigin, readArticleIds
 * and pseudoId. fromJson requires the first two, rejecting both explicit nulls and absent keys. It
 * also tracks in a bit mask whether the optional pseudoId key appeared, and that mask decides
 * between the plain constructor and a reflectively found one that fills in defaults. toJson writes
 * all three keys in order and refuses a null value.
 */
package de.fenvatec.oneapp.news.feed.data.model

import androidx.compose.runtime.internal.StabilityInferred

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@StabilityInferred(parameters = 0)
internal class ApiRecommendationRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiRecommendationRequestBody>() {

  private val options: JsonReader.Options = JsonReader.Options.of("appOrigin", "readArticleIds",
      "pseudoId")

  private val stringAdapter: JsonAdapter<String> = moshi
      .adapter(String::class.java, emptySet(), "appOrigin")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "readArticleIds")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi
      .adapter(String::class.java, emptySet(), "pseudoId")

  /**
   * Holds the default-filling constructor after its first lookup. Volatile makes the stored
   * reference visible across threads, and concurrent first calls at most repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ApiRecommendationRequestBody>? = null

  override fun fromJson(reader: JsonReader): ApiRecommendationRequestBody? {
    var appOrigin: String? = null
    // All bits start set. Bit 2, with value 4, matches pseudoId, the third constructor parameter,
    // and it is the only bit this method clears.
    var mask0 = -1
    var readArticleIds: List<String>? = null
    var pseudoId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          appOrigin = stringAdapter.fromJson(reader)
          if (appOrigin == null) {
            throw unexpectedNull("appOrigin", "appOrigin", reader)
          }
        }
        1 -> {
          readArticleIds = listOfStringAdapter.fromJson(reader)
          if (readArticleIds == null) {
            throw unexpectedNull("readArticleIds", "readArticleIds", reader)
          }
        }
        // The bit is cleared even when the value is JSON null, because a present null overrides
        // the default just as a string would.
        2 -> {
          pseudoId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Taken whenever pseudoId appeared. For example,
    // {"appOrigin":"a","readArticleIds":[],"pseudoId":null} builds the object directly with
    // pseudoId set to null.
    if (mask0 == 0xfffffffb.toInt()) {
      return ApiRecommendationRequestBody(
          appOrigin = appOrigin ?: throw missingProperty("appOrigin", "appOrigin", reader),
          readArticleIds = readArticleIds ?: throw
              missingProperty("readArticleIds", "readArticleIds", reader),
          pseudoId = pseudoId
      )
    } else {
      val localConstructor: Constructor<ApiRecommendationRequestBody> = this.constructorRef ?:
          ApiRecommendationRequestBody::class.java.getDeclaredConstructor(String::class.java,
              List::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The required fields are checked before the reflective call. mask0 still has bit 2 set, so
      // the constructor substitutes the default for pseudoId, and the trailing null fills the
      // marker parameter.
      return localConstructor.newInstance(appOrigin ?: throw
          missingProperty("appOrigin", "appOrigin", reader), readArticleIds ?: throw
          missingProperty("readArticleIds", "readArticleIds", reader), pseudoId, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ApiRecommendationRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appOrigin")
    stringAdapter.toJson(writer, value.appOrigin)
    writer.name("readArticleIds")
    listOfStringAdapter.toJson(writer, value.readArticleIds)
    writer.name("pseudoId")
    nullableStringAdapter.toJson(writer, value.pseudoId)
    writer.endObject()
  }

  /**
   * The capacity of 50 is 21 for the prefix, 28 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ApiRecommendationRequestBody").append(')') }
}
