package de.fenvatec.oneapp.pay.impl.data.model

import moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiOfferPageNativeBuy(
    val product: ApiOfferPageProduct,
    val trackingInfo: Map<String, Any>?,
)
