/*
 * Handles the retry button of the purchase error dialog. It reads the product id and tracking from
 * the dialog's navigation arguments and routes a PurchaseRetryTarget through the dialog's
 * navigateTo.
 */
package pay.ui

import android.content.DialogInterface
import app.intent.PurchaseRetryTarget
import app.model.Tracking
import app.tracking.TrackingFactory

class PurchaseErrorRetryClickListener internal constructor(private val fragment: PurchaseErrorRetryDialog) : DialogInterface.OnClickListener {


    override fun onClick(dialog: DialogInterface, which: Int) {
        val productId:String = fragment.navArgs.value.productId
        val tracking: Tracking = TrackingFactory.fromBundle(fragment.navArgs.value.tracking)
        // navigateTo turns this target into ToPurchaseDirections.
        fragment.navigateTo(PurchaseRetryTarget(tracking, productId))
    }
}
