package source

import de.fenvatec.oneapp.pay.impl.data.model.PurchaseModel

/** Keeps the purchases the device owns on the device. */
interface LocalPurchaseSource {
    suspend fun storePurchases(purchases: ArrayList<PurchaseModel>)
}
