package app.config.datasource

import android.content.Context
import android.content.SharedPreferences
import kb.MoshiAdapterRegistry
import app.pausing.ScopeWithDispatchers
import com.squareup.moshi.Moshi
import app.consent3.DynamicConfig
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiDynamicConfig
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiDynamicConfigJsonAdapter
import de.fenvatec.oneapp.core.config.impl.data.source.model.toApi
import de.fenvatec.oneapp.core.config.impl.data.source.model.toDomain
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

/**
 * Local data source for dynamic config using SharedPreferences with reactive updates.
 * Watches changes to the "dynamic.config.config" key and emits updated config.
 *
 * @param context Application context for SharedPreferences
 * @param moshiAdapterRegistry Registry for JSON adapters
 */
class LocalConfigDataSource(
    context: Context,
    private val moshiAdapterRegistry: MoshiAdapterRegistry
) {
    private val prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE)

    /**
     * Lazy, so the registry is only used on the first read or write.
     */
    private val moshi: Moshi by lazy {
        Moshi.Builder().apply {
            moshiAdapterRegistry.register(
                ApiDynamicConfig::class.java,
                emptyList(),
                emptyList(),
                ::ApiDynamicConfigJsonAdapter
            ).configure(this)
        }.build()
    }

    // Emits the stored config once on start and again whenever its key changes
    val appConfig: Flow<DynamicConfig?> = callbackFlow {
        // Null keys are dropped; the key filter below keeps only the config key.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key != null) trySend(key)
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        // The listener stays registered until the sharing scope is cancelled, not per collector.
        awaitClose {
            prefs.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
        .shareIn(ScopeWithDispatchers(), SharingStarted.Eagerly, 0)
        .filter { key ->
            key == "dynamic.config.config"
        }
        .onStart { emit("dynamic.config.config") }
        .mapLatest { key ->
            getConfigFromPrefs(key)
        }

    /** Keeps [config] as the last config, which [appConfig] then emits. */
    fun store(config: DynamicConfig) {
        val json = moshi.adapter(ApiDynamicConfig::class.java).toJson(config.toApi())
        // apply() updates the in-memory values at once, so the listener fires and getString
        // already sees the new JSON.
        prefs.edit().putString("dynamic.config.config", json).apply()
    }

    /**
     * Here key is always "dynamic.config.config", since appConfig filters to it.
     */
    private fun getConfigFromPrefs(key: String): DynamicConfig? {
        val configJson = prefs.getString(key, null)
        // A missing or empty string means no stored config and is never parsed.
        return if (configJson != null && configJson.isNotEmpty()) {
            try {
                val adapter = moshi.adapter(ApiDynamicConfig::class.java)
                // nullSafe turns a stored JSON null into null instead of throwing.
                val nullSafe = adapter.nullSafe()
                val apiModel = nullSafe.fromJson(configJson)
                apiModel?.toDomain()
            } catch (e: Exception) {
                // An unreadable stored config yields no config
                null
            }
        } else {
            null
        }
    }
}
