/*
 * Converts ApiPushRegistrationRequest to and from a JSON object with eight required keys. Reading
 * loops over the object's names and stores each value in a nullable local. The request is built
 * only after the object closes, so key order in the input does not matter. Writing emits all eight
 * keys in a fixed order. Both directions pass values to four Moshi adapters obtained once in the
 * constructor, and one String adapter serves five fields.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

internal class ApiPushRegistrationRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiPushRegistrationRequest>() {
  /**
   * Position in this list is the index selectName returns, so the when branches 0 to 7 must follow
   * this exact order; for example "platformName" gives 4.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("appId", "channelIds", "deviceId", "platformVersion", "platformName",
      "appVersion", "browserVersion", "browserType")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "appId")

  private val listOfLongAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "channelIds")

  /**
   * Reused for every String field, not only deviceId; the last argument only labels the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "deviceId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "browserVersion")


  override fun toString(): String = "GeneratedJsonAdapter(ApiPushRegistrationRequest)"

  override fun fromJson(reader: JsonReader): ApiPushRegistrationRequest {
    // Locals start null so that, after the loop, null means the key never appeared.
    var appId: Long? = null
    var channelIds: List<Long>? = null
    var deviceId: String? = null
    var platformVersion: String? = null
    var platformName: String? = null
    var appVersion: String? = null
    var browserVersion: Int? = null
    var browserType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. An unknown key is skipped together with its
      // value, so any nested content is consumed.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key that is present with a JSON null fails here with unexpectedNull. This is a
          // different error from the missingProperty raised below when the key is absent.
          appId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId", "appId", reader)
        }
        1 -> { channelIds = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelIds",
                "channelIds", reader) }
        2 -> {
          deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId",
              reader)
        }
        3 -> {
          platformVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platformVersion",
              "platformVersion", reader)
        }
        4 -> {
          platformName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platformName",
              "platformName", reader)
        }
        5 -> {
          appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion",
              "appVersion", reader)
        }
        6 -> {
          browserVersion = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("browserVersion", "browserVersion", reader)
        }
        7 -> {
          browserType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("browserType",
              "browserType", reader)
        }
      }
    }
    reader.endObject()
    // Every field is required: if, say, browserType never appeared, construction stops with a
    // missingProperty error that names it and the reader's path.
    return ApiPushRegistrationRequest(
        appId = appId ?: throw Util.missingProperty("appId", "appId", reader),
        channelIds = channelIds ?: throw Util.missingProperty("channelIds", "channelIds", reader),
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        platformVersion = platformVersion ?: throw Util.missingProperty("platformVersion",
            "platformVersion", reader),
        platformName = platformName ?: throw Util.missingProperty("platformName", "platformName",
            reader),
        appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
        browserVersion = browserVersion ?: throw Util.missingProperty("browserVersion",
            "browserVersion", reader),
        browserType = browserType ?: throw Util.missingProperty("browserType", "browserType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, request: ApiPushRegistrationRequest?) {
    // A null request cannot be written; a null must be handled by a nullSafe wrapper before it
    // reaches this method.
    if (request == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appId")
    longAdapter.toJson(writer, request.appId)
    writer.name("channelIds")
    listOfLongAdapter.toJson(writer, request.channelIds)
    writer.name("deviceId")
    stringAdapter.toJson(writer, request.deviceId)
    writer.name("platformVersion")
    stringAdapter.toJson(writer, request.platformVersion)
    writer.name("platformName")
    stringAdapter.toJson(writer, request.platformName)
    writer.name("appVersion")
    stringAdapter.toJson(writer, request.appVersion)
    writer.name("browserVersion")
    intAdapter.toJson(writer, request.browserVersion)
    writer.name("browserType")
    stringAdapter.toJson(writer, request.browserType)
    writer.endObject()
  }
}
