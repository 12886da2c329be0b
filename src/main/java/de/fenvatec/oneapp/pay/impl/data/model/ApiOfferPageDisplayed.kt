/*
 * A Moshi model that holds an optional free-form tracking map.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiOfferPageDisplayed(
        val trackingInfo: Map<String, Any>?,
)
