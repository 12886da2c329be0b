/*
 * Handles the HTTP result of a configuration fetch. A body that parses as JSON is passed to h_2.d
 * under the configuration key. For the constructor's fetch only, the body is then loaded into the
 * manager and used to switch the exception handler and set up the events manager, after which
 * every listener gets onConfigLoaded. Bodies that are not valid JSON and HTTP errors go to the
 * callback and to notifyError instead.
 */
package config2;

import com.taboola.android.global_components.diag.gueh.exception.TBLGlobalUncaughtExceptionHandler;
import com.taboola.android.utils.d_2;
import com.taboola.android.utils.h_2;
import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;
import com.taboola.lightnetwork.protocols.http.HttpResponse;

import core.ConfigListener;
import events.EventsManager;
import events.EventsQueue;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigResponseHandler implements HttpManager.NetworkResponse {
    public final ConfigCallback callback;
    public final ConfigManager configManager;

    /**
     * The parameter is typed ConfigInitCallback, so the cast in onResponse always holds for a
     * non-null callback.
     */
    public ConfigResponseHandler(ConfigManager configManager, ConfigManager.ConfigInitCallback callback) {
        this.configManager = configManager;
        this.callback = callback;
    }

    @Override
    public final void onError(HttpError httpError) {
        if (this.callback != null) {
            this.callback.onError(new ConfigError(httpError.mMessage));
        }
        this.configManager.notifyError(httpError.mMessage);
    }

    @Override
    public final void onResponse(HttpResponse httpResponse) {
        String message = httpResponse.mMessage;
        try {
            // Parsed only as a check; the raw text is what is stored, and loadCachedConfig parses
            // it again.
            new JSONObject(httpResponse.mMessage);
            ConfigManager manager = this.configManager;
            d_2.a("ConfigManager", message);
            h_2.d(manager.context, "com.taboola.android.CONFIGURATION_SHARED_PREFS_KEY", message);
            if (this.callback != null) {
                ConfigManager.ConfigInitCallback initCallback = (ConfigManager.ConfigInitCallback) this.callback;
                // Must come before the reads below, so they see the new configuration rather than
                // only the defaults.
                initCallback.configManager.loadCachedConfig();
                ConfigManager initManager = initCallback.configManager;
                TBLGlobalUncaughtExceptionHandler handler = initCallback.uncaughtExceptionHandler;
                EventsManager eventsManager = initCallback.eventsManager;
                if (handler != null) {
                    // With a null placement the value comes from placementDefault or the default
                    // true; for example, "false" there while handler.e is true takes the second
                    // branch, handing handler.b to Thread.setDefaultUncaughtExceptionHandler.
                    boolean boolValue = initManager.getConfigBoolean(null, "setGUEH", true);
                    if (boolValue && !handler.e) {
                        handler.b();
                    } else if (!boolValue && handler.e) {
                        Thread.setDefaultUncaughtExceptionHandler(handler.b);
                        handler.e = false;
                    }
                } else {
                    d_2.b("ConfigManager", "Trying to setup GUEH but it's null.");
                }
                if (eventsManager != null) {
                    eventsManager.setEnabled(initManager.getConfigBoolean(null, "eventsManagerEnable", true));
                    int defaultMaxQueue;
                    // The current static maximum, read while holding the lock on eventsManager, is
                    // the fallback; if placementDefault lacks the key, setMaxQueue receives that
                    // same number.
                    synchronized (eventsManager) {
                        defaultMaxQueue = EventsQueue.maxQueueSize;
                    }
                    eventsManager.setMaxQueue(Integer.valueOf(initManager.getConfigValue(null, "eventsManagerMaxQueue", String.valueOf(defaultMaxQueue))));
                } else {
                    d_2.b("ConfigManager", "Trying to setup EventsManager, but it's null.");
                }
            }
        } catch (JSONException e) {
            // Invalid JSON replaces the stored text with "", so a later loadCachedConfig finds
            // nothing. The callback and the listeners get the parse message, and onConfigLoaded is
            // skipped.
            ConfigManager manager = this.configManager;
            d_2.a("ConfigManager", "");
            h_2.d(manager.context, "com.taboola.android.CONFIGURATION_SHARED_PREFS_KEY", "");
            if (this.callback != null) {
                this.callback.onError(new ConfigError(e.getMessage()));
            }
            this.configManager.notifyError(e.getMessage());
            return;
        }
        // Reached for every valid JSON body, whether or not a callback was given.
        Iterator<ConfigListener> it = this.configManager.listeners.iterator();
        while (it.hasNext()) {
            it.next().onConfigLoaded();
        }
    }
}
