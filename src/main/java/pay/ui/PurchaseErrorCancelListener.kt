package pay.ui

import android.content.DialogInterface

/** Closes the purchase error dialog without buying again. */
class PurchaseErrorCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
