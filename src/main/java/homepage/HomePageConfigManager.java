/*
 * Waits for the shared ConfigManager to become ready, takes its "homePage" object, and fans ready,
 * error and status events out to home page listeners. Listeners added after readiness get the
 * ready event replayed through addListener. resolveStatus turns the config, debug settings and
 * per-app or per-SDK overrides into a status code. A resolved 0 is kept, so later calls return 0
 * without reading the config again.
 */
package homepage;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.taboola.android.ITBLImpl;
import com.taboola.android.Taboola;
import com.taboola.android.homepage.HOME_PAGE_STATUS;
import com.taboola.android.utils.d_2;

import callback.ConfigListener;

import config2.ConfigManager;

import monitor.MonitorFeature;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HomePageConfigManager {
    @Nullable
    public final String packageName;
    private static final String CLASS_NAME = "c";
    public static final int initialStatus = 0;

    /**
     * A concurrent queue, so listeners can remove themselves while a notify loop is iterating.
     */
    public final ConcurrentLinkedQueue<HomePageListener> listeners;
    /**
     * Set once the config callback has run; addListener uses it to replay readiness.
     */
    public boolean ready = false;
    @HOME_PAGE_STATUS
    public int status = -1;
    public JSONObject homePageConfig;
    public HomePageConfigManager(final ConfigManager configManager, PackageInfo packageInfo) {
        packageName = packageInfo != null ? packageInfo.packageName : null;
        listeners = new ConcurrentLinkedQueue<>();

        configManager.listeners.add(new ConfigListener() {
            @Override
            public void onReady() {
                d_2.a(CLASS_NAME, "Config manager is ready, we can retrieve config from cache.");
                configManager.listeners.remove(this);
                // Null when the key is absent or its value is not an object; notifyReady then
                // turns readiness into an error.
                homePageConfig = getRemoteConfig(configManager.config, "homePage");
                // Set even when the config is null, so each later addListener sends the extraction
                // error again.
                ready = true;
                notifyReady();
            }

            @Override
            public void onError(String error) {
                notifyError(error);
                configManager.listeners.remove(this);
            }
        });
    }

    public void notifyError(String error) {
        for (HomePageListener listener: listeners) {
            listener.onError(error);
        }
    }

    public void notifyReady() {
        if (homePageConfig != null) {
            for (HomePageListener listener: listeners) {
                listener.onReady();
            }
        } else {
            notifyError("Unable to extract HomePage config");
        }
    }

    public void notifyStatus() {
        if (status != -1) {
            for (HomePageListener listener: listeners) {
                listener.onStatusChanged(status);
            }
        }
    }

    public void addListener(HomePageListener listener) {
        // Duplicates are ignored. The notifyReady call here reaches every registered listener, not
        // only the new one, so earlier listeners that are still registered get the event again.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            if (ready) {
                notifyReady();
            }
            notifyStatus();
        }
    }

    @HOME_PAGE_STATUS
    public int resolveStatus() {
        ITBLImpl tblImpl = Taboola.getTaboolaImpl();
        MonitorFeature monitorFeature = (MonitorFeature) tblImpl.getMonitorHelper().getFeature(11);
        int status;

        // Debug mode 0 forces status 2, unless monitor feature 11 exists and is active.
        if (!(monitorFeature != null && monitorFeature.active)
                && tblImpl.getDebugController().debugModes.contains(0)) {
            status = 2;
        } else if (this.status == 0) {
            status = 0;
        } else if (homePageConfig == null) {
            status = -1;
        } else {
            Object statusObj;
            if (homePageConfig.opt("conditionalOverride") != null) {
                JSONArray overrides = homePageConfig.optJSONArray("conditionalOverride");
                if (overrides != null && overrides.length() != 0) {
                    statusObj = null;
                    boolean matched = false;
                    // The first matching entry wins. An entry with both appid and sdkv must match
                    // both the package name and "3.9.3". An entry with only one of them must match
                    // that one. An entry with neither never matches.
                    for (int i = 0; i < overrides.length(); i++) {
                        try {
                            JSONObject override = overrides.getJSONObject(i);
                            String appId = override.optString("appid");
                            String sdk = override.optString("sdkv");
                            boolean result = false;
                            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(sdk)) {
                                if (!TextUtils.isEmpty(appId)) {
                                    result = appId.equals(packageName);
                                } else if (!TextUtils.isEmpty(sdk)) {
                                    result = sdk.equals("3.9.3");
                                }
                            } else {
                                if (sdk.equals("3.9.3") && appId.equals(packageName)) {
                                    result = true;
                                }
                            }

                            if (result) {
                                d_2.a(CLASS_NAME, "Found matching condition, override default state");
                                statusObj = override.opt("homePageStatus");
                                matched = true;
                                break;
                            }
                        } catch (Throwable error) {
                            // A malformed entry is logged and skipped, so the rest of the list is
                            // still checked.
                            d_2.f(CLASS_NAME, "Unable to get conditional checking next one");
                        }
                    }
                    // The default is used only when nothing matched. A matching entry without
                    // homePageStatus yields -1, not the default.
                    if (!matched) {
                        d_2.a(CLASS_NAME, "unable to get conditional, returning default status");
                        statusObj = homePageConfig.opt("homePageStatus");
                    }
                } else {
                    d_2.f(CLASS_NAME, "Conditionals are empty, returning default status");
                    statusObj = homePageConfig.opt("homePageStatus");
                }
            } else {
                d_2.a(CLASS_NAME, "unable to get conditional, returning default status");
                statusObj = homePageConfig.opt("homePageStatus");
            }
            // Only an integer String or an Integer is accepted. For example, "1" gives 1, while
            // "abc" or a Double such as 1.5 leaves -1.
            status = -1;
            if (statusObj  != null) {
                if (statusObj instanceof String) {
                    try {
                        status = Integer.parseInt((String) statusObj);
                    } catch (Throwable t) {
                        // not a number, the status stays unresolved
                    }
                } else if (statusObj instanceof Integer) {
                    status = (int) statusObj;
                }
            }
            // Only 0 is stored in the field, so that status sticks for later calls while every
            // other value is recomputed each time.
            if (status == 0) {
                this.status = status;
            }
        }
        return status;
    }

    @Nullable
    private JSONObject getRemoteConfig(JSONObject jsonObject, String key) {
        try {
            return jsonObject.optJSONObject(key);
        } catch (Exception e) {
            d_2.b("c", "remoteConfig | " + e.getMessage());
            return null;
        }
    }

}
