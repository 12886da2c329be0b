package app.billing2

import app.settings.StringPref
import app.settings.prefs.SettingsStore
import de.fenvatec.oneapp.pay.impl.data.model.PurchaseListModel
import de.fenvatec.oneapp.pay.impl.data.model.PurchaseModel
import kotlinx.coroutines.withContext
import q8.c0_2
import source.LocalPurchaseSource
import tl.r0_2

/**
 * Stores purchases as JSON in the settings.
 */
class LocalPurchaseDataSource(private val settingsModule: SettingsStore) : LocalPurchaseSource {

    private val jsonMapper = c0_2(c0_2.a_2())

    override suspend fun storePurchases(purchases: ArrayList<PurchaseModel>) {
        withContext(r0_2.c_3) {
            settingsModule.write(
                StringPref("key.purchase.list"),
                jsonMapper.a(PurchaseListModel::class.java).toJson(PurchaseListModel(purchases))
            )
        }
    }
}
