package offer

import java.util.Locale

/** What the offer page is started with: the publication (tenant), the article it stands in, the device's locale and the store's products it offers. */
data class OfferPageParams(
    val publication: String,
    val contentId: String,
    val locale: Locale,
    val products: List<OfferProduct>,
) {
    /** A subscription product as the store sells it: its base plan's offer, price and introductory phase. */
    data class OfferProduct(
        val productId: String,
        val offerId: String?,
        val price: Float,
        val currencyCode: String,
        val introductory: Introductory?,
    )

    data class Introductory(
        val price: Float,
        val paymentMode: pricing.PaymentMode,
        val numberOfPeriods: Int,
        val periodUnit: pricing.PeriodUnit,
    )
}
