/*
 * A function object that builds a SubscriptionJsonAdapter from the Moshi instance passed to it.
 */
package app.subscription2

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.SubscriptionJsonAdapter

object SubscriptionJsonAdapterFactory : (Moshi) -> SubscriptionJsonAdapter {
    override fun invoke(moshi: Moshi): SubscriptionJsonAdapter =
        SubscriptionJsonAdapter(moshi)
}
