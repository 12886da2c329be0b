/*
 * Stores one Subscription as JSON text under the "key.subscription" string preference, reading and
 * writing it on the IO dispatcher. Both suspend methods share one lazily built Moshi instance,
 * configured through the adapter registry with SubscriptionJsonAdapterFactory.
 */
package app.subscription2

import app.settings.StringPref
import app.settings.prefs.SettingsStore
import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.Subscription
import kb.MoshiAdapterRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass
import login.SubscriptionRepository

class LocalSubscriptionDataSourceImpl(
    val settingsModule: SettingsStore,
    val moshiAdapterRegistry: MoshiAdapterRegistry,
) : SubscriptionRepository {

    /**
     * Built on first use, so the registry configures Moshi once per instance rather than at
     * construction.
     */
    private val moshiLazy: Lazy<Moshi> = lazy {
        Moshi.Builder()
            .apply {
                moshiAdapterRegistry
                    .register(Subscription::class.java, emptyList(), emptyList<KClass<Subscription>>(), factory = SubscriptionJsonAdapterFactory)
                    .configure(this)
            }
            .build()

    }

    override suspend fun getSubscription(): Subscription? =
        withContext(Dispatchers.IO) {
            // A missing preference yields null without touching Moshi, and fromJson may also
            // return null.
            settingsModule.read(StringPref("key.subscription"))
                ?.let { moshiLazy.value.adapter(Subscription::class.java).fromJson(it) }
        }

    override suspend fun saveSubscription(subscription: Subscription) {
        withContext(Dispatchers.IO) {
            settingsModule.write(StringPref("key.subscription"), moshiLazy.value.adapter(Subscription::class.java).toJson(subscription))
        }
    }

    /**
     * Unlike the other two methods, this runs on the calling thread without switching dispatchers.
     */
    override fun clear() {
        settingsModule.writeRaw("key.subscription")
    }
}
