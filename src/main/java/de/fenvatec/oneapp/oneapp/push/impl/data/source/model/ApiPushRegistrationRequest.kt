/*
 * Carries one push registration request as a Moshi JSON class; every field is non-null, and
 * channelIds lists the selected channel ids as longs.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data.source.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiPushRegistrationRequest(
    val appId: Long,
    val channelIds: List<Long>,
    val deviceId: String,
    val platformVersion: String,
    val platformName: String,
    val appVersion: String,
    val browserVersion: Int,
    val browserType: String,
)
