/*
 * Exposes construction of PurchaseItemJsonAdapter as a function of Moshi, buildable from any Moshi
 * instance.
 */
package app.modules

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.PurchaseItemJsonAdapter

internal object PurchaseItemAdapterFactory : (Moshi) -> PurchaseItemJsonAdapter {
    override fun invoke(moshi: Moshi) = PurchaseItemJsonAdapter(moshi)
}
