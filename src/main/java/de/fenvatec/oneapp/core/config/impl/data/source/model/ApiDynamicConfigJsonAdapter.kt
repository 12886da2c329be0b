/*
 * Reads and writes ApiDynamicConfig with Moshi, handing each of the eight properties to the
 * adapter Moshi returns for its type. fromJson walks the object once and stores each recognised
 * value in a local. After endObject it builds the config, throwing if a required property was
 * never read. Nested values such as sso and navigation are parsed by their own adapters, so an
 * error inside them propagates out of this fromJson. toJson writes the keys in option-table order,
 * using the JSON name sourcepoint.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ApiDynamicConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiDynamicConfig>() {
    /**
     * Indices 0 to 7 follow this order, so "sourcepoint" is 2 and "tracking" is 7. Reordering
     * names requires matching changes to the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("minAppVersion", "navigation",
            "sourcepoint", "sso", "c1", "settings", "stores", "tracking")

    private val minVersionsAdapter: JsonAdapter<ApiMinVersions?> = moshi.adapter(ApiMinVersions::class.java, emptySet(), "minAppVersion")
            
    /**
     * Types.newParameterizedType builds List<ApiNavigation> as a runtime Type, so Moshi returns a
     * list adapter that reads the array element by element with the ApiNavigation adapter.
     */
    private val navigationAdapter: JsonAdapter<List<ApiNavigation>> = moshi.adapter(Types.newParameterizedType(List::class.java, ApiNavigation::class.java), emptySet(), "navigation")
            
    /**
     * The third argument is only the property name used in error messages; the JSON key
     * sourcepoint comes from the options table.
     */
    private val sourcePointAdapter: JsonAdapter<ApiSourcePointPlatformWrapper> = moshi.adapter(ApiSourcePointPlatformWrapper::class.java, emptySet(), "sourcePoint")
            
    private val ssoAdapter: JsonAdapter<ApiCredentials> = moshi.adapter(ApiCredentials::class.java, emptySet(), "sso")
            
    private val platformCredentialsAdapter: JsonAdapter<ApiPlatformCredentials?> = moshi.adapter(ApiPlatformCredentials::class.java, emptySet(), "c1")
            
    private val settingsAdapter: JsonAdapter<ApiSettings> = moshi.adapter(ApiSettings::class.java, emptySet(), "settings")
            
    private val storesAdapter: JsonAdapter<ApiStores> = moshi.adapter(ApiStores::class.java, emptySet(), "stores")
            
    private val trackingAdapter: JsonAdapter<ApiStaticTracking?> = moshi.adapter(ApiStaticTracking::class.java, emptySet(), "tracking")
            

    /**
     * 38 is the length of "GeneratedJsonAdapter(ApiDynamicConfig)": 20 + 1 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter").append('(').append("ApiDynamicConfig").append(')')

    }

    override fun `fromJson`(reader: JsonReader): ApiDynamicConfig {
        var minVersions: ApiMinVersions? = null
        var navigation: List<ApiNavigation>? = null
        var sourcePoint: ApiSourcePointPlatformWrapper? = null
        var sso: ApiCredentials? = null
        var platformCredentials: ApiPlatformCredentials? = null
        var settings: ApiSettings? = null
        var stores: ApiStores? = null
        var tracking: ApiStaticTracking? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for keys outside the table. skipName then skipValue consumes
            // the whole value, including nested objects or arrays, so extra server fields do not
            // break parsing.
            when (reader.selectName(options)) {
                // minAppVersion, c1 and tracking are nullable, so an explicit null or a missing
                // key leaves them null.
                0 -> minVersions = minVersionsAdapter.fromJson(reader)
                1 -> {
                    navigation = navigationAdapter.fromJson(reader)
                    if (navigation == null) {
                        throw Util.unexpectedNull("navigation", "navigation", reader)
                    }
                }
                2 -> {
                    sourcePoint = sourcePointAdapter.fromJson(reader)
                    if (sourcePoint == null) {
                        // The error names both the Kotlin property sourcePoint and the JSON key
                        // sourcepoint, since the two differ.
                        throw Util.unexpectedNull("sourcePoint", "sourcepoint", reader)
                    }
                }
                3 -> {
                    sso = ssoAdapter.fromJson(reader)
                    if (sso == null) {
                        throw Util.unexpectedNull("sso", "sso", reader)
                    }
                }
                4 -> platformCredentials = platformCredentialsAdapter.fromJson(reader)
                5 -> {
                    settings = settingsAdapter.fromJson(reader)
                    if (settings == null) {
                        throw Util.unexpectedNull("settings", "settings", reader)
                    }
                }
                6 -> {
                    stores = storesAdapter.fromJson(reader)
                    if (stores == null) {
                        throw Util.unexpectedNull("stores", "stores", reader)
                    }
                }
                7 -> tracking = trackingAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked here rather than in the loop because a key may be absent
        // entirely. c1 is taken from the local platformCredentials.
        return ApiDynamicConfig(
            minAppVersion = minVersions,
            navigation = navigation ?: throw Util.missingProperty("navigation", "navigation", reader),
            sourcePoint = sourcePoint ?: throw Util.missingProperty("sourcePoint", "sourcepoint",
                    reader),
            sso = sso ?: throw Util.missingProperty("sso", "sso", reader),
            c1 = platformCredentials,
            settings = settings ?: throw Util.missingProperty("settings", "settings", reader),
            stores = stores ?: throw Util.missingProperty("stores", "stores", reader),
            tracking = tracking
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiDynamicConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minAppVersion")
        minVersionsAdapter.toJson(writer, value_.minAppVersion)
        writer.name("navigation")
        navigationAdapter.toJson(writer, value_.navigation)
        writer.name("sourcepoint")
        sourcePointAdapter.toJson(writer, value_.sourcePoint)
        writer.name("sso")
        ssoAdapter.toJson(writer, value_.sso)
        // With the writer's default serializeNulls off, a null c1, minAppVersion or tracking drops
        // its key rather than writing null.
        writer.name("c1")
        platformCredentialsAdapter.toJson(writer, value_.c1)
        writer.name("settings")
        settingsAdapter.toJson(writer, value_.settings)
        writer.name("stores")
        storesAdapter.toJson(writer, value_.stores)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value_.tracking)
        writer.endObject()
    }
}
