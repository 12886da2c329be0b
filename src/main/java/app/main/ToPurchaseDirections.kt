/*
 * Navigation directions for the to_purchase action, carrying a product id and an optional tracking
 * bundle as arguments.
 */
package app.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.consent.TORR.StZ.R
import java.io.Serializable

public data class ToPurchaseDirections(
  public val productId: String,
  public val tracking: Bundle?
) : NavDirections {
  public override val actionId: Int = R.id.to_purchase

  @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
  public override val arguments: Bundle
    get() {
      // A fresh Bundle is built on each read, so edits to a returned bundle do not reach this
      // object.
      val result = Bundle()
      result.putString("product_id", this.productId)
      // Bundle implements Parcelable, so tracking is stored through putParcelable, and a null
      // tracking becomes a null entry under the "tracking" key.
      if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
        result.putParcelable("tracking", this.tracking as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
        result.putSerializable("tracking", this.tracking as Serializable?)
      } else {
        throw UnsupportedOperationException(Bundle::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun toString(): String =
    "ToPurchase(productId=" + productId + ", tracking=" + tracking + ")"
}
