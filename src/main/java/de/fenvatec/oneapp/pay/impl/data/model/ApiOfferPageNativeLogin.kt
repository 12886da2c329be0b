/*
 * Carries only optional tracking data for the login action.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiOfferPageNativeLogin(
    val trackingInfo: Map<String, Any>?,
)
