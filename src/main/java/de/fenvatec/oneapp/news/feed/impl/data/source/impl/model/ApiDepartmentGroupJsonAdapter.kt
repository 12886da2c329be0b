/*
 * Decodes and encodes ApiDepartmentGroup as a JSON object with five keys. fromJson reads the keys
 * in any order into nullable locals and rejects an explicit null for every field except title.
 * After endObject it requires that department, pageReference and content have appeared. Only type
 * may be left out; the mask then routes construction through a cached reflective constructor that
 * applies its default.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import fallback.FallbackProvider
import java.lang.reflect.Constructor

public class ApiDepartmentGroupJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiDepartmentGroup>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "department", "title",
      "pageReference", "content")

  /**
   * Shared by type and department, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val apiReferenceAdapter: JsonAdapter<ApiReference> =
      moshi.adapter(ApiReference::class.java, emptySet(), "pageReference")

  private val listOfFallbackProviderAdapter: JsonAdapter<List<FallbackProvider>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FallbackProvider::class.java),
      emptySet(), "content")

  @Volatile
  private var constructorRef: Constructor<ApiDepartmentGroup>? = null

  override fun fromJson(reader: JsonReader): ApiDepartmentGroup? {
    var result: ApiDepartmentGroup? = null
    // Only bit 0 is used, for type. If every key except type is present, the mask stays -1 and the
    // reflective branch runs.
    var mask0 = -1
    var type: String? = null
    var department: String? = null
    var title: String? = null
    var pageReference: ApiReference? = null
    var content: List<FallbackProvider>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // An explicit null fails here with the reader's JSON path, while a missing key is reported
        // later by missingProperty.
        1 -> department = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("department", "department", reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> pageReference = apiReferenceAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pageReference", "pageReference", reader)
        4 -> content = listOfFallbackProviderAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("content", "content", reader)
        -1 -> {
          // Both calls are needed: skipName consumes the unknown key and skipValue its whole
          // value, including nested objects or arrays.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // "type" was read, so no default value is needed and the primary constructor can be used.
    if (mask0 == 0xfffffffe.toInt()) {
      // Null checks run in parameter order, so when several required keys are absent the error
      // names department first.
      result = ApiDepartmentGroup(
        type = type as String,
        department = department ?: throw Util.missingProperty("department", "department", reader),
        title = title,
        pageReference = pageReference ?: throw Util.missingProperty("pageReference",
            "pageReference", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader)
      )
    } else {
      val localConstructor = this.constructorRef ?:
          ApiDepartmentGroup::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, ApiReference::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // type is null here and is replaced by "departmentGroup" because bit 0 of mask0 is set. The
      // final null fills the marker parameter.
      result = localConstructor.newInstance(
        type,
        department ?: throw Util.missingProperty("department", "department", reader),
        title,
        pageReference ?: throw Util.missingProperty("pageReference", "pageReference", reader),
        content ?: throw Util.missingProperty("content", "content", reader),
        mask0,
        null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ApiDepartmentGroup?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in constructor order. title may be null, and whether its key then appears
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("department")
    stringAdapter.toJson(writer, value_.department)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("pageReference")
    apiReferenceAdapter.toJson(writer, value_.pageReference)
    writer.name("content")
    listOfFallbackProviderAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  /**
   * 40 is the exact length of GeneratedJsonAdapter(ApiDepartmentGroup).
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("ApiDepartmentGroup").append(')')
  }
}
