/*
 * Holds a configuration as a JSONObject and answers per-placement lookups from it. The constructor
 * starts a remote fetch at once: fetchRemoteConfig builds a URL from the publisher value returned
 * by h_2.b and a unique id, then hands a ConfigResponseHandler to the HTTP manager. For the
 * constructor's fetch, that handler calls loadCachedConfig, which parses the stored response text
 * into config. getConfigValue reads a placement's object, then placementDefault, then the caller's
 * default, while setConfigValue writes into config directly. Listeners in the queue receive
 * failures through notifyError and successes from the response handler.
 */
package config2;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.taboola.android.global_components.diag.gueh.exception.TBLGlobalUncaughtExceptionHandler;
import com.taboola.android.global_components.network.TBLNetworkManager;
import com.taboola.android.utils.TBLSdkDetailsHelper;
import com.taboola.android.utils.b_2;
import com.taboola.android.utils.d_2;
import com.taboola.android.utils.h_2;
import com.taboola.lightnetwork.protocols.http.HttpManager;

import core.ConfigListener;
import core.GlobalContext;
import events.EventsManager;

import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigManager {
    private static final String TAG = "ConfigManager";
    public final Context context;
    /**
     * Null until loadCachedConfig parses the taboolaConfig object or setConfigValue creates an
     * empty object; its top-level keys are placement names.
     */
    public JSONObject config;
    /**
     * A concurrent queue, so iterating it in notifyError and in the response handler does not
     * throw if listeners are added or removed meanwhile.
     */
    public final ConcurrentLinkedQueue<ConfigListener> listeners;
    public final TBLNetworkManager networkManager;
    /**
     * Becomes true once getConfigValue answers from config, and stays true; from then on
     * loadCachedConfig returns without changing config.
     */
    public boolean valueUsed;

    // Callback of the initial fetch; also carries the components that a loaded configuration sets up
    final class ConfigInitCallback implements ConfigCallback {
        /**
         * Lets ConfigResponseHandler reach this manager through the callback after casting it.
         */
        final ConfigManager configManager = ConfigManager.this;
        final TBLGlobalUncaughtExceptionHandler uncaughtExceptionHandler;
        final EventsManager eventsManager;

        ConfigInitCallback(TBLGlobalUncaughtExceptionHandler uncaughtExceptionHandler, EventsManager eventsManager) {
            this.uncaughtExceptionHandler = uncaughtExceptionHandler;
            this.eventsManager = eventsManager;
        }

        /**
         * Only logs here; the callers also call notifyError themselves.
         */
        public final void onError(ConfigError configError) {
            d_2.b(ConfigManager.TAG, "TaboolaImpl | internalGlobalInit | TaboolaConfigResponse error: " + configError);
        }
    }

    public ConfigManager(TBLNetworkManager networkManager, TBLGlobalUncaughtExceptionHandler uncaughtExceptionHandler, EventsManager eventsManager) {
        Context context = GlobalContext.getInstance().context;
        this.context = context;
        this.networkManager = networkManager;
        this.listeners = new ConcurrentLinkedQueue<>();
        // Only this fetch carries a ConfigInitCallback; setPublisher refetches with null, so the
        // exception handler and events setup in the response handler run only for this call.
        fetchRemoteConfig(new ConfigInitCallback(uncaughtExceptionHandler, eventsManager));
    }

    public final void fetchRemoteConfig(ConfigInitCallback callback) {
        String configUrl;
        String publisher = h_2.b(this.context, "com.taboola.android.CONFIGURATION_PUBLISHER_SHARED_PREFS_KEY", null);
        // Without a publisher no URL can be built, so the method returns without calling the
        // callback or any listener.
        if (TextUtils.isEmpty(publisher)) {
            d_2.a(TAG, "getConfigFromRemote | publisher is N/A. Will not fetch configuration.");
            return;
        }
        d_2.a(TAG, "getConfigFromRemote | publisher = " + publisher);
        HttpManager httpManager = this.networkManager.getHttpManager();
        String uniqueId = h_2.b(this.context, "com.taboola.android.CONFIGURATION_UNIQUE_ID", null);
        // A missing id is replaced by a random UUID and passed to h_2.d under the same key used
        // for the read, so a later fetch can find it instead of creating another.
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = UUID.randomUUID().toString();
            h_2.d(this.context, "com.taboola.android.CONFIGURATION_UNIQUE_ID", uniqueId);
        }
        // A URL failure goes to the callback, if any, and to every listener, and stops before any
        // request is made.
        try {
            configUrl = buildConfigUrl(publisher, uniqueId);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(new ConfigError(e.getMessage()));
            }
            notifyError(e.getMessage());
            return;
        }
        d_2.a(TAG, "getConfigFromRemote: " + configUrl);
        httpManager.get(configUrl, new ConfigResponseHandler(this, callback));
    }

    /**
     * The message can be null, because callers pass getMessage() of a caught exception.
     */
    public final void notifyError(String message) {
        Iterator<ConfigListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onError(message);
        }
    }

    /**
     * Refetches only for a non-empty publisher that differs from the current one; for example, a
     * current value of null counts as "", so "abc" is passed to h_2.d and fetched, while null or
     * "" changes nothing.
     */
    public final void setPublisher(String publisher) {
        String storedPublisher = h_2.b(this.context, "com.taboola.android.CONFIGURATION_PUBLISHER_SHARED_PREFS_KEY", null);
        if (TextUtils.isEmpty(storedPublisher)) {
            storedPublisher = "";
        }
        if (!TextUtils.isEmpty(publisher) && !publisher.equals(storedPublisher)) {
            h_2.d(this.context, "com.taboola.android.CONFIGURATION_PUBLISHER_SHARED_PREFS_KEY", publisher);
            fetchRemoteConfig(null);
        }
    }

    /**
     * The publisher goes into the URL as given, while the app version, the SDK version and the OS
     * release are encoded with Uri.encode; for example, id "abcdef" becomes "tcidef", "ab" stays
     * "ab", and an empty id becomes "". Any failure, including one from the app version lookup, is
     * rethrown with the same fixed message.
     */
    public final String buildConfigUrl(String publisher, String uniqueId) throws Exception {
        try {
            if (TextUtils.isEmpty(publisher)) {
                throw new Exception("Unable to create configuration URL");
            }
            if (TextUtils.isEmpty(uniqueId)) {
                uniqueId = "";
            } else if (uniqueId.length() >= 3) {
                // The first three characters of the unique id are replaced by a fixed prefix
                uniqueId = "tci" + uniqueId.substring(3);
            }
            return String.format("https://cdn.taboola.com/mobile-config/%s/confV1_0/taboolaConfig.json?ui=%s&appv=%s&sdkv=%s&osv=%s",
                    publisher, uniqueId, Uri.encode(TBLSdkDetailsHelper.getAppVersion(this.context)), Uri.encode("3.9.3"),
                    Uri.encode(Build.VERSION.RELEASE));
        } catch (Exception unused) {
            throw new Exception("Unable to create configuration URL");
        }
    }

    /**
     * Returns null when no configuration is held, and "" if serializing it throws.
     */
    @Nullable
    public final String getConfigAsJsonString() {
        if (this.config == null) {
            return null;
        }
        try {
            return this.config.toString();
        } catch (Exception e) {
            d_2.b(TAG, "getConfigurationAsJsonString | " + e.getMessage());
            return "";
        }
    }

    /**
     * The default goes through "true"/"false" text and back; Boolean.parseBoolean ignores case and
     * turns any other text, such as "yes", into false.
     */
    public final boolean getConfigBoolean(String placement, String key, boolean defaultValue) {
        return Boolean.parseBoolean(getConfigValue(placement, key, String.valueOf(defaultValue)));
    }

    /**
     * For example, with placement "p" holding {"k":""} and placementDefault {}, the empty value
     * falls through, the default object answers with defaultValue, and valueUsed still becomes
     * true.
     */
    public final String getConfigValue(String placement, String key, String defaultValue) {
        try {
            b_2 extraProperty = b_2.getExtraProperty(key);
            // These properties are never taken from the configuration
            if (extraProperty.equals(b_2.PBLOB) || extraProperty.equals(b_2.DARK_MODE)) {
                return defaultValue;
            }
            JSONObject currentConfig = this.config;
            if (currentConfig != null) {
                JSONObject placementConfig;
                // A null placement skips straight to placementDefault, which is how the response
                // handler reads its global settings.
                if (placement != null) {
                    placementConfig = currentConfig.optJSONObject(placement);
                } else {
                    placementConfig = null;
                }
                if (placementConfig != null) {
                    String value = placementConfig.optString(key, null);
                    if (!TextUtils.isEmpty(value)) {
                        this.valueUsed = true;
                        return value;
                    }
                }
                // Once placementDefault exists, it decides the result even when the key is absent
                // from it.
                JSONObject defaultConfig = this.config.optJSONObject("placementDefault");
                if (defaultConfig != null) {
                    this.valueUsed = true;
                    return defaultConfig.optString(key, defaultValue);
                }
            }
            return defaultValue;
        } catch (Exception e) {
            // Any failure during the lookup is logged and answered with defaultValue.
            Log.e(TAG, "getConfigValue | error: " + e.getMessage());
            return defaultValue;
        }
    }

    /**
     * Acts only while no value has been used and config is still null. It parses the text returned
     * by h_2.b under the configuration key and keeps only its taboolaConfig object.
     */
    public final void loadCachedConfig() {
        if (this.valueUsed) {
            d_2.a(TAG, "Someone already used a value from ConfigManager, not loading new configuration.");
            return;
        }
        JSONObject parsedConfig = null;
        if (this.config == null) {
            String cachedConfig = h_2.b(this.context, "com.taboola.android.CONFIGURATION_SHARED_PREFS_KEY", null);
            // Empty stored text leaves config null.
            if (TextUtils.isEmpty(cachedConfig)) {
                d_2.b(TAG, "Cached configuration is empty");
            } else {
                try {
                    parsedConfig = new JSONObject(cachedConfig).optJSONObject("taboolaConfig");
                } catch (JSONException e) {
                    Log.e(TAG, "parseJson | JSONException: " + e.getMessage());
                } catch (NullPointerException e) {
                    Log.e(TAG, "parseJson | NullPointerException: " + e.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "parseJson | error: " + e.getMessage());
                }
                // Assigned even after a failed parse, so config stays null and a later call tries
                // again.
                this.config = parsedConfig;
            }
        }
    }

    public final void setConfigBoolean(String placement, String key, boolean value) {
        setConfigValue(placement, key, String.valueOf(value));
    }

    /**
     * Creating config here also makes loadCachedConfig skip every later load, because it only
     * loads while config is null.
     */
    public final void setConfigValue(String placement, String key, String value) {
        try {
            if (this.config == null) {
                this.config = new JSONObject();
            }
            // An empty or null placement stores under placementUnknown, which getConfigValue never
            // reads; for example, setConfigValue(null, "k", "v") gives
            // {"placementUnknown":{"k":"v"}}.
            if (!TextUtils.isEmpty(placement)) {
                JSONObject placementConfig = this.config.optJSONObject(placement);
                if (placementConfig == null) {
                    placementConfig = new JSONObject();
                }
                placementConfig.put(key, value);
                // The put is needed when the placement object was newly created, and it is
                // harmless when the object already exists.
                this.config.put(placement, placementConfig);
                return;
            }
            JSONObject unknownConfig = this.config.optJSONObject("placementUnknown");
            if (unknownConfig == null) {
                unknownConfig = new JSONObject();
            }
            unknownConfig.put(key, value);
            this.config.put("placementUnknown", unknownConfig);
        } catch (Exception e) {
            Log.e(TAG, "set | Error: " + e.getMessage());
        }
    }
}
