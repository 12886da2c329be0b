package usecase

import app.model.Success
import app.billing2.parsePeriodToUnit
import com.android.billingclient.api.ProductDetails
import de.fenvatec.oneapp.pay.impl.PayModuleImpl
import offer.OfferPageParams
import pricing.PaymentMode
import repository.OfferRepository
import java.util.Locale

/** What the offer page is started with: the store's offers for the products it names, in the device's locale. */
class GetOfferPageParamsUseCase(
    private val repository: OfferRepository,
    private val payConfig: PayModuleImpl.Config,
) {
    suspend operator fun invoke(contentId: String, productIds: List<String>): OfferPageParams {
        val details = (repository.productDetails(productIds) as? Success)?.data.orEmpty()
        return OfferPageParams(payConfig.tenant, contentId, Locale.getDefault(), details.mapNotNull { it.toOfferProduct() })
    }

    /** The product's base plan: its regular price, and the phase before it (a free trial or a reduced price) when there is one. */
    private fun ProductDetails.toOfferProduct(): OfferPageParams.OfferProduct? {
        val offer = subscriptionOfferDetails?.firstOrNull() ?: return null
        val phases = offer.pricingPhases.pricingPhaseList
        val regular = phases.lastOrNull() ?: return null
        val introductory = phases.takeIf { it.size > 1 }?.first()?.let { phase ->
            val (count, unit) = parsePeriodToUnit(phase.billingPeriod)
            OfferPageParams.Introductory(
                price = phase.priceAmountMicros / 1_000_000f,
                paymentMode = when {
                    phase.priceAmountMicros == 0L -> PaymentMode.FreeTrial
                    phase.billingCycleCount > 1 -> PaymentMode.PayAsYouGo
                    else -> PaymentMode.PayUpFront
                },
                numberOfPeriods = count * maxOf(phase.billingCycleCount, 1),
                periodUnit = unit,
            )
        }
        return OfferPageParams.OfferProduct(
            productId = productId,
            offerId = offer.offerId,
            price = regular.priceAmountMicros / 1_000_000f,
            currencyCode = regular.priceCurrencyCode,
            introductory = introductory,
        )
    }
}
