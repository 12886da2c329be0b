/*
 * One offer product: id, optional offer id, price, currency and optional introductory details.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiOfferPageProduct(
    val productId: String,
    val offerId: String?,
    val price: Float,
    val currencyCode: String,
    val introductory: ApiOfferPageIntroductory?,
)
