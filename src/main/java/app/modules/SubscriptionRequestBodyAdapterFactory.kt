/*
 * Exposes construction of SubscriptionRequestBodyJsonAdapter as a function taking a Moshi
 * instance, buildable from any instance.
 */
package app.modules

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.SubscriptionRequestBodyJsonAdapter

object SubscriptionRequestBodyAdapterFactory : (Moshi) -> SubscriptionRequestBodyJsonAdapter {
    override fun invoke(moshi: Moshi) =
        SubscriptionRequestBodyJsonAdapter(moshi)
}
