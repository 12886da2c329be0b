/*
 * Describes the navigation action to the purchase destination and builds its argument Bundle from
 * productId and tracking. Unlike the error-retry action it takes no flag: isRetry is fixed to
 * true, so every instance writes is_retry as true. Two instances are equal whenever their
 * productId and tracking are equal.
 */
package app.purchase.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.consent.TORR.StZ.R
import java.io.Serializable

class ToPurchaseDirections(
    val tracking: Bundle?,
    val productId: String
) : NavDirections {
    /**
     * Not a constructor parameter, so it cannot be set to false, and its hash contribution is
     * always 1.
     */
    val isRetry: Boolean = true
    override val actionId: Int = R.id.to_purchase

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // These keys must stay in line with PurchaseStateDialogFragmentArgs.fromBundle, which
            // throws if product_id or tracking is missing.
            result.putString("product_id", this.productId)
            if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                // Stores the key even when tracking is null, so the receiving side sees the key as
                // present and parses a null Bundle.
                result.putParcelable("tracking", this.tracking)
            } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putSerializable("tracking", this.tracking as Serializable?)
            } else {
                throw UnsupportedOperationException(Bundle::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("is_retry", this.isRetry)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToPurchaseDirections) return false
        if (productId != other.productId) return false
        if (tracking != other.tracking) return false
        if (isRetry != other.isRetry) return false
        return true
    }

    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + (tracking?.hashCode() ?: 0)
        result = 31 * result + (if (isRetry) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ToPurchase(productId=$productId, tracking=$tracking, isRetry=$isRetry)"
    }
}
