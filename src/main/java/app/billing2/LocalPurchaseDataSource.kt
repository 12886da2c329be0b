/*
 * Persists purchases as a JSON string: the list is wrapped in a PurchaseListModel, serialised with
 * Moshi and written under one fixed settings key.
 */
package app.billing2

import app.settings.StringPref
import app.settings.prefs.SettingsStore
import de.fenvatec.oneapp.pay.impl.data.model.PurchaseListModel
import de.fenvatec.oneapp.pay.impl.data.model.PurchaseModel
import kotlinx.coroutines.withContext
import com.squareup.moshi.Moshi as c0_2
import source.LocalPurchaseSource
import kotlinx.coroutines.Dispatchers

/**
 * Stores purchases as JSON in the settings.
 */
class LocalPurchaseDataSource(private val settingsModule: SettingsStore) : LocalPurchaseSource {

    private val jsonMapper = c0_2.Builder().build()

    /**
     * Each call overwrites the earlier list under the same key, and the write is moved onto the IO
     * dispatcher.
     */
    override suspend fun storePurchases(purchases: ArrayList<PurchaseModel>) {
        withContext(Dispatchers.IO) {
            settingsModule.write(
                StringPref("key.purchase.list"),
                jsonMapper.adapter(PurchaseListModel::class.java).toJson(PurchaseListModel(purchases))
            )
        }
    }
}
