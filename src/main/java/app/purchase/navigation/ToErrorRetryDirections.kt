/*
 * Describes the navigation action to the error-retry destination, identified by
 * R.id.to_error_retry. Each read of arguments packs productId, tracking and shouldRetry into a
 * fresh Bundle. The keys match what PurchaseErrorRetryDialogFragmentArgs.fromBundle reads, so
 * renaming a key here needs the same change there.
 */
package app.purchase.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.consent.TORR.StZ.R
import java.io.Serializable

class ToErrorRetryDirections(
    val tracking: Bundle?,
    val productId: String,
    val shouldRetry: Boolean
) : NavDirections {
    override val actionId: Int = R.id.to_error_retry

    override val arguments: Bundle
        get() {
            // A new Bundle is built on each access, so a caller that modifies the result does not
            // affect later reads.
            val result = Bundle()
            result.putString("product_id", this.productId)
            if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                // Bundle is Parcelable, so tracking is stored with putParcelable even when it is
                // null. The key therefore stays present, as fromBundle requires.
                result.putParcelable("tracking", this.tracking)
            } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putSerializable("tracking", this.tracking as Serializable?)
            } else {
                throw UnsupportedOperationException(Bundle::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
            }
            // Written on every call, so the receiving side never falls back to its false default
            // for this key.
            result.putBoolean("should_retry", this.shouldRetry)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToErrorRetryDirections) return false
        if (productId != other.productId) return false
        if (tracking != other.tracking) return false
        if (shouldRetry != other.shouldRetry) return false
        return true
    }

    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + (tracking?.hashCode() ?: 0)
        result = 31 * result + (if (shouldRetry) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ToErrorRetry(productId=$productId, tracking=$tracking, shouldRetry=$shouldRetry)"
    }
}
