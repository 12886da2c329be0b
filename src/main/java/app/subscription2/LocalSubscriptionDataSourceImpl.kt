package app.subscription2

import app.settings.StringPref
import app.settings.prefs.SettingsStore
import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.Subscription
import kb.MoshiAdapterRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import login.SubscriptionRepository

class LocalSubscriptionDataSourceImpl(
    val settingsModule: SettingsStore,
    val moshiAdapterRegistry: MoshiAdapterRegistry,
) : SubscriptionRepository {

    private val moshiLazy: Lazy<Moshi> = lazy {
        Moshi.Builder()
            .apply {
                moshiAdapterRegistry
                    .registerSubtype(Subscription::class.java, factory = SubscriptionJsonAdapterFactory)
                    .configure(this)
            }
            .build()

    }

    override suspend fun loadSubscription(): Subscription? =
        withContext(Dispatchers.IO) {
            settingsModule.read(StringPref("key.subscription"))
                ?.let { moshiLazy.value.adapter(Subscription::class.java).fromJson(it) }
        }

    override suspend fun storeSubscription(subscription: Subscription) {
        withContext(Dispatchers.IO) {
            settingsModule.write(StringPref("key.subscription"), moshiLazy.value.adapter(Subscription::class.java).toJson(subscription))
        }
    }

    override fun clear() {
        settingsModule.writeRaw("key.subscription")
    }
}
