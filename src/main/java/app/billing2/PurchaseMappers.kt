/*
 * Maps billing results and purchases onto the app's error and product models. Period strings are
 * reduced to their largest non-zero unit, and purchases are read from their raw JSON.
 */
package app.billing2

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult as c
import de.fenvatec.oneapp.pay.impl.domain.exception.PurchaseError
import java.time.Period
import products.ProductModel
import products.ProductPrice
import products.PurchaseType
import pricing.PeriodUnit

/**
 * Code 1 becomes Canceled; any other code, e.g. 5 with message "m", becomes Unknown("m (5)").
 */
internal fun c.toPurchaseError() =
    when (this.responseCode) {
        1 -> PurchaseError.Canceled
        else -> PurchaseError.Unknown(
            "${debugMessage} (${responseCode})"
        )
    }

fun parsePeriodToUnit(period: String): Pair<Int, PeriodUnit> {
    val parsed = Period.parse(period)
    return when {
        // Only the largest unit is kept: "P1Y6M" gives (1, Year) and "P2M10D" gives (2, Month);
        // malformed text makes Period.parse throw DateTimeParseException.
        parsed.years > 0 -> Pair(parsed.years, PeriodUnit.Year)
        parsed.months > 0 -> Pair(parsed.months, PeriodUnit.Month)
        else -> Pair(parsed.days, PeriodUnit.Day) // A week subscription is seen as 7 days.
    }
}

fun Purchase.toPurchaseModel(purchaseType: String?, price: String?): ProductModel {

    val productType = PurchaseType.Subs
    val c = org.json.JSONObject(originalJson)

    val skus = arrayListOf<String>()

    // A "productIds" array wins over a single "productId"; with neither key the sku list stays
    // empty.
    if (c.has("productIds")) {
        val ids = c.optJSONArray("productIds")

        ids?.let {
            for (i in 0 until ids.length()) {
                val id = ids.optString(i)
                skus.add(id)
            }
        }
    } else if (c.has("productId")) {
        val id = c.optString("productId")
        skus.add(id)
    }


    val android = c.optString("token", c.optString("purchaseToken"))

    val subscription = if (!purchaseType.isNullOrEmpty() && !price.isNullOrEmpty()) {
        val pattern = """[^\d.]"""
        val p = java.util.regex.Pattern.compile(pattern)

        // Keeps only digits and dots, so "$4.99" becomes "4.99" while "1,99 €" becomes "199".
        val price = p.matcher(price).replaceAll("")

        ProductPrice(purchaseType, price)
    } else {
        null
    }


    return ProductModel(
        productType,
        skus,
        android,
        subscription
    )

}
