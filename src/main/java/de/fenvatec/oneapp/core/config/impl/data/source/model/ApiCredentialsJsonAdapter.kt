/*
 * Converts ApiCredentials to and from JSON with Moshi's streaming reader and writer. fromJson
 * matches each key against a fixed option table and keeps values in local nullables. It builds the
 * object only after the closing brace, so required fields are checked once the whole object has
 * been read. One String adapter serves all four string fields, and a separate adapter handles the
 * nullable LoginType. toJson writes the five keys in a fixed order.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import app.consent3.LoginType

internal class ApiCredentialsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiCredentials>() {
    /**
     * selectName returns a key's index in this table (clientId 0 through logoutUrl 4) or -1 for
     * any other key, so this order must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientId", "clientSecret",
            "loginType", "loginUrl", "logoutUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clientId")
            
    private val loginTypeAdapter: JsonAdapter<LoginType?> = moshi.adapter(LoginType::class.java, emptySet(), "loginType")
            

    /**
     * Capacity 36 is the exact length of "GeneratedJsonAdapter(ApiCredentials)": 20 + 1 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter").append('(').append("ApiCredentials").append(')')

    }

    override fun `fromJson`(reader: JsonReader): ApiCredentials {
        var clientId: String? = null
        var clientSecret: String? = null
        var loginType: LoginType? = null
        var loginUrl: String? = null
        var logoutUrl: String? = null
        reader.beginObject()
        // A key that appears twice is overwritten by its later value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    clientId = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required string fails at once, naming the
                    // property and the JSON key. A key that is missing entirely is caught only
                    // after endObject.
                    if (clientId == null) {
                        throw Util.unexpectedNull("clientId", "clientId", reader)
                    }
                }
                1 -> {
                    clientSecret = stringAdapter.fromJson(reader)
                    if (clientSecret == null) {
                        throw Util.unexpectedNull("clientSecret", "clientSecret", reader)
                    }
                }
                // loginType has no null check, so an explicit null or an absent key leaves it
                // null.
                2 -> loginType = loginTypeAdapter.fromJson(reader)
                3 -> {
                    loginUrl = stringAdapter.fromJson(reader)
                    if (loginUrl == null) {
                        throw Util.unexpectedNull("loginUrl", "loginUrl", reader)
                    }
                }
                4 -> {
                    logoutUrl = stringAdapter.fromJson(reader)
                    if (logoutUrl == null) {
                        throw Util.unexpectedNull("logoutUrl", "logoutUrl", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required field never read throws missingProperty, which also reports the reader's
        // path.
        return ApiCredentials(
            clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
            clientSecret = clientSecret ?: throw Util.missingProperty("clientSecret", "clientSecret", reader),
            loginType = loginType,
            loginUrl = loginUrl ?: throw Util.missingProperty("loginUrl", "loginUrl", reader),
            logoutUrl = logoutUrl ?: throw Util.missingProperty("logoutUrl", "logoutUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiCredentials?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("clientSecret")
        stringAdapter.toJson(writer, value_.clientSecret)
        // With the writer's default serializeNulls off, a null loginType drops its key instead of
        // writing null.
        writer.name("loginType")
        loginTypeAdapter.toJson(writer, value_.loginType)
        writer.name("loginUrl")
        stringAdapter.toJson(writer, value_.loginUrl)
        writer.name("logoutUrl")
        stringAdapter.toJson(writer, value_.logoutUrl)
        writer.endObject()
    }
}
