/*
 * Holds the purchase dialog's arguments, which fromBundle parses from a navigation Bundle. It
 * reads product_id, tracking and is_retry, the keys ToPurchaseDirections writes, and throws if the
 * product_id or tracking key is missing. ToPurchaseDirections always writes is_retry as true, so a
 * bundle from it yields isRetry true, while a bundle without that key yields false.
 */
package app.purchase.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

class PurchaseStateDialogFragmentArgs(
    val tracking: Bundle?,
    val productId: String,
    val isRetry: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PurchaseStateDialogFragmentArgs {
            // Done first so that later reads of the nested Bundle resolve classes through the
            // loader that loaded this class.
            bundle.classLoader = PurchaseStateDialogFragmentArgs::class.java.classLoader
            val __productId : String?
            if (bundle.containsKey("product_id")) {
                __productId = bundle.getString("product_id")
                if (__productId == null) {
                    throw IllegalArgumentException("Argument \"product_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"product_id\" is missing and does not have an android:defaultValue")
            }
            val __tracking : Bundle?
            if (bundle.containsKey("tracking")) {
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
                        Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                    __tracking = bundle.get("tracking") as Bundle?
                } else {
                    throw UnsupportedOperationException(Bundle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tracking\" is missing and does not have an android:defaultValue")
            }
            val __isRetry : Boolean
            // Only this flag is optional; for example, a bundle holding just product_id and
            // tracking parses with isRetry false.
            if (bundle.containsKey("is_retry")) {
                __isRetry = bundle.getBoolean("is_retry")
            } else {
                __isRetry = false
            }
            return PurchaseStateDialogFragmentArgs(__tracking, __productId, __isRetry)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseStateDialogFragmentArgs) return false
        if (productId != other.productId) return false
        if (tracking != other.tracking) return false
        if (isRetry != other.isRetry) return false
        return true
    }

    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + (tracking?.hashCode() ?: 0)
        // With productId hash p, a null tracking and isRetry true, the result is 31 * (31 * p) +
        // 1, that is 961p + 1.
        result = 31 * result + (if (isRetry) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PurchaseStateDialogFragmentArgs(productId=$productId, tracking=$tracking, isRetry=$isRetry)"
    }
}
