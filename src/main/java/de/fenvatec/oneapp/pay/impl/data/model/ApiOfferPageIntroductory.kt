/*
 * A Moshi model of an introductory price: an amount, a payment mode, and a period count with its
 * unit.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonClass
import pricing.PaymentMode
import pricing.PeriodUnit

@JsonClass(generateAdapter = true)
data class ApiOfferPageIntroductory(
        val price: Float,
        val paymentMode: PaymentMode,
        val numberOfPeriods: Int,
        val periodUnit: PeriodUnit,
)
