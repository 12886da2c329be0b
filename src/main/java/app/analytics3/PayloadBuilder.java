/*
 * Builds the JSON request body describing the app, device, library and stats for one session type.
 * The constructor reads everything it needs from the session, the config and the device once. Each
 * put method then adds one top-level section to the shared payload object, replacing any earlier
 * value under the same key. ConfigFetcher calls putApplication, putClient and putLibrary;
 * putEvents and putStats add the other sections.
 */
package app.analytics3;

import android.content.Context;

import com.google.android.gms.internal.ads.yo1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayloadBuilder {

    public final Context context;

    public final JSONObject payload;
    public final SessionConfig config;
    public final boolean debug;
    public final String offerIdentifier;
    public final String hybridIdentifier;
    public final String customerData;
    public final DeviceInfo deviceInfo;
    public final yo1 statsStore;
    public final String privacySetting;
    public final SessionType sessionKey;

    public PayloadBuilder(Context context, SessionType key) {
        // Only the application context is kept, so the builder holds no reference to a
        // shorter-lived context passed in.
        this.context = context.getApplicationContext();
        // The config is loaded anew here, so configVersion in the payload is whatever loadConfig
        // returns at construction.
        config = SessionConfig.loadConfig(this.context, key);
        debug = IolSession.debug;

        offerIdentifier = IolSession.getSession(key).getOfferIdentifier();

        IolSession hybridSession = IolSession.getSession(key);
        String hybridId;
        if (hybridSession.isInitialized()) {
            hybridId = hybridSession.engine.appSecret;
        } else {
            // Each value read from the session falls back, with a warning, to an empty string (or
            // null for the privacy type) when the session is not initialised.
            InfoLog.logWarning(String.format("<%s> Can't get hybridIdentifier because IOLSession has not been initialised or has been terminated.",
                    hybridSession.getType().state));
            hybridId = "";
        }
        hybridIdentifier = hybridId;

        IolSession customerSession = IolSession.getSession(key);
        String customer;
        if (customerSession.isInitialized()) {
            // The customer ID is read while holding the session's monitor, so it does not
            // interleave with other code synchronized on that session.
            synchronized (customerSession) {
                customer = customerSession.engine.getCustomerId();
            }
        } else {
            InfoLog.logWarning(String.format("<%s> Can't get customer data because IOLSession has not been initialised or has been terminated.",
                    customerSession.getType().state));
            customer = "";
        }
        customerData = customer;

        IolSession privacySession = IolSession.getSession(key);
        PrivacyType privacyType;
        if (privacySession.isInitialized()) {
            privacyType = privacySession.engine.privacyType;
        } else {
            InfoLog.logWarning(String.format("<%s> Can't get privacySetting because IOLSession has not been initialised or has been terminated",
                    privacySession.getType().state));
            privacyType = null;
        }
        // MD5 is the default; the first HashType whose value equals config.hashingMode replaces
        // it, so an unmatched mode still uses MD5.
        SessionConfig.HashType hashType = SessionConfig.HashType.MD5;

        for (SessionConfig.HashType type : SessionConfig.HashType.values()) {
            if (type.getValue() == config.hashingMode) {
                hashType = type;
                break;
            }
        }

        deviceInfo = new DeviceInfo(this.context, privacyType, hashType);

        statsStore = yo1.a(this.context);

        // An empty string is used when the privacy type is null, so the key is still sent.
        privacySetting = privacyType != null ? privacyType.privacyType : "";

        sessionKey = key;

        payload = new JSONObject();
    }

    public final void putApplication() throws JSONException {
        JSONObject appObj = new JSONObject();

        appObj.put("package", deviceInfo.packageName);
        appObj.put("versionName", deviceInfo.versionName);
        appObj.put("versionCode", deviceInfo.versionCode);

        payload.put("application", appObj);
    }

    public final void putEvents(JSONArray events) throws JSONException {
        payload.put("events", events);
    }

    public final void putClient() throws JSONException {
        JSONObject clientObj = new JSONObject();

        clientObj.put("osIdentifier", "android");

        // uuids
        JSONObject uuidObj = new JSONObject(deviceInfo.hashedIds);
        clientObj.put("uuids", uuidObj);

        // screen
        JSONObject screenObj = new JSONObject();
        screenObj.put("resolution", deviceInfo.screenSize);
        screenObj.put("dpi", deviceInfo.densityDpi);
        screenObj.put("size", deviceInfo.screenLayout);

        clientObj.put("screen", screenObj);

        clientObj.put("language", deviceInfo.language);
        clientObj.put("country", deviceInfo.country);

        clientObj.put("osVersion", deviceInfo.osVersion);

        clientObj.put("platform", deviceInfo.deviceDescription);

        clientObj.put("carrier", deviceInfo.simOperator);

        NetworkUtils.ConnectionType connectionType = NetworkUtils.getConnectionType(context);
        // The network field is left out when the type is NONE or UNKNOWN.
        if (connectionType != NetworkUtils.ConnectionType.NONE && connectionType != NetworkUtils.ConnectionType.UNKNOWN) {
            clientObj.put("network", connectionType.typeId);
        }

        payload.put("client", clientObj);
    }

    public final void putLibrary() throws JSONException {
        JSONObject libObj = new JSONObject();

        libObj.put("libVersion", "2.3.1");
        libObj.put("configVersion", config.configVersion);
        libObj.put("offerIdentifier", offerIdentifier);
        libObj.put("privacySetting", privacySetting);

        // putOpt omits a key only for a null value, so the empty-string fallbacks from the
        // constructor are still sent.
        libObj.putOpt("hybridIdentifier", hybridIdentifier);
        libObj.putOpt("customerData", customerData);

        if (debug)
            libObj.put("debug", true);

        payload.put("library", libObj);
    }

    public final void putStats() throws JSONException {
        JSONObject statsObj = new JSONObject();

        // optLong gives 0 when the counter key is absent.
        statsObj.put("overallDroppedEvents", ((JSONObject) statsStore.a).optLong("overallDroppedEvents", 0L));

        if (debug) {
            // In debug only, sends the stored config expiry in epoch seconds: 90500 ms becomes 90,
            // and it is 0 when no expiry file exists.
            statsObj.put("IOLConfigTTL", ConfigFetcher.ConfigExpiry.readExpiry(context, sessionKey).getTime() / 1000L);
        }

        payload.put("stats", statsObj);
    }

}
