/*
 * Exposes construction of PurchasesJsonAdapter as a function of Moshi, buildable from any Moshi
 * instance.
 */
package app.modules

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.PurchasesJsonAdapter

object PurchasesAdapterFactory : (Moshi) -> PurchasesJsonAdapter {
    override fun invoke(moshi: Moshi) = PurchasesJsonAdapter(moshi)
}
