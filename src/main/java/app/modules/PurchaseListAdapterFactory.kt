/*
 * Exposes construction of PurchaseListJsonAdapter as a function of Moshi, buildable from any Moshi
 * instance.
 */
package app.modules

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.PurchaseListJsonAdapter

internal object PurchaseListAdapterFactory : (Moshi) -> PurchaseListJsonAdapter {
    override fun invoke(moshi: Moshi) =
        PurchaseListJsonAdapter(moshi)
}
