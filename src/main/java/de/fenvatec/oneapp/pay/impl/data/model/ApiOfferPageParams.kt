package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonClass

/**
 * Data Model which is passed into the Offerpage
 */
@JsonClass(generateAdapter = true)
internal data class ApiOfferPageParams(
    val publication: String,
    val contentId: String,
    val channel: String,
    val locale: ApiOfferPageLocale,
    val products: List<ApiOfferPageProduct>
)
