/*
 * Turns a session configuration JSON into typed fields and caches it in a CRC-checked file under
 * the app's files directory. The constructor needs a configuration object and, for SZM, a tcf
 * object with vendors; every other key has a default. loadConfig tries loadFromCache first, which
 * reports every failure it catches as FileNotFoundException, then loadDefaultConfig from a raw
 * resource. saveToCache writes the unchanged raw JSON to the same per-type file name that
 * loadFromCache and clearCache use.
 */
package app.analytics3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.an_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import support.IolUtils;

public final class SessionConfig {
    /**
     * Taken from configuration.configVersion, and "1.0" when the key is absent.
     */
    public final String configVersion;
    /**
     * Taken from configuration.cache, 86400 when absent. The event tasks pass it to
     * IolUtils.filterEvents whenever they write pending events.
     */
    public final int cacheTtl;
    /**
     * Taken from configuration.maxBulkEvents, and 50 when the key is absent.
     */
    public final int maxBulkEvents;
    /**
     * Defaults to 0, the value of HashType.MD5.
     */
    public final int hashingMode; // see HashType
    /**
     * Never null; it becomes an empty object when activeEvents is absent.
     */
    public final JSONObject activeEvents;
    /**
     * Defaults to true for SZM and false for other types. UnarchiveEventsTask and SendEventsTask
     * do nothing unless it is true.
     */
    public final boolean offlineMode;
    /**
     * Set only for SZM sessions and null for all other types; isAutomaticProcess checks for that
     * null.
     */
    public final JSONObject tcf;
    
    /**
     * The whole parsed document, kept so that saveToCache writes back exactly what was read,
     * including keys this class ignores.
     */
    public final JSONObject rawJson;
    /**
     * Read from the top level, not from configuration; it is 86400 when absent.
     */
    public final Long configTtl;

    /**
     * Every key falls back to a default. A JSONException is thrown only for a missing
     * configuration object or, for SZM, a missing tcf or a tcf without vendors.
     */
    public SessionConfig(JSONObject config, SessionType sessionType)
            throws JSONException {
        String privacySettingDefault = SessionConstants.defaultPrivacyType;
        // For example, an SZM config without offlineMode ends up with offlineMode true, and an
        // OEWA one with false.
        boolean offlineModeDefault = sessionType == SessionType.SZM;

        rawJson = config;

        // read format version
        config.optString("formatVersion", "1.0.0");
        configTtl = config.optLong("configTtl", 86400);
        InfoLog.logDebug(config.toString());

        // read configuration section
        JSONObject configuration = config
                .getJSONObject("configuration");

        // read config version
        configVersion = configuration.optString("configVersion", "1.0");

        // read privacy setting
        configuration.optString("privacySetting", privacySettingDefault);

        // read hashing
        hashingMode = configuration.optInt("hashing", 0);

        // read caching time
        cacheTtl = configuration.optInt("cache", 86400);

        // read max bulk events
        maxBulkEvents = configuration.optInt("maxBulkEvents", 50);

        // read active events
        JSONObject activeEventsTemp = configuration
                .optJSONObject("activeEvents");

        // Defaulting here keeps activeEvents non-null for every reader.
        if (activeEventsTemp == null) {
            activeEventsTemp = new JSONObject();
        }

        activeEvents = activeEventsTemp;

        // read TCF config for szm
        JSONObject tcfTmp = null;

        if (sessionType == SessionType.SZM) {
            tcfTmp = configuration.getJSONObject("tcf");
            if (!tcfTmp.has("vendors")) {
                throw new JSONException(
                        "TCF vendors are missing in SZM configuration");
            }
        }
        tcf = tcfTmp;

        // Offline Mode
        offlineMode = configuration.optBoolean("offlineMode",
                offlineModeDefault);
    }

    public static SessionConfig fromInputStream(InputStream inputStream,
                                                SessionType sessionType) throws JSONException {

        // The \A delimiter matches only at the start of the input, so next returns the whole
        // stream as one string. An empty stream makes next throw NoSuchElementException.
        final Scanner s = new Scanner(inputStream).useDelimiter("\\A");
        String json = s.next();
        final JSONObject config = (JSONObject) new JSONTokener(json).nextValue();

        // A failure while closing is only logged; the parsed config is still returned.
        try {
            inputStream.close();
        } catch (Exception e) {
            an_2.b(e + " while closing inputstream in fromInputStream");
        }

        return new SessionConfig(config, sessionType);
    }

    /**
     * Deletes only this session type's cached file. The bundled resource is untouched, so the next
     * loadConfig falls back to it.
     */
    public static void clearCache(Context context, SessionType sessionType) {
        File configDir = new File(context.getFilesDir(), "infonline");
        if (configDir.exists()) {
            File configFile = new File(configDir,
                    IolUtils.getFilePrefix(sessionType)
                            + "config.dat");
            CrcFileUtils.deleteFiles(configFile);
        }
    }

    /**
     * Returns a config only when the file is non-empty, parses as a JSON object, passes
     * CrcFileUtils.checkCrc against its text and builds a SessionConfig. Every other outcome ends
     * in the exception below.
     */
    public static SessionConfig loadFromCache(Context context,
                                              SessionType sessionType) throws FileNotFoundException {
        File configDir = new File(context.getFilesDir(), "infonline");
        FileInputStream configStream = null;

        try {
            File configFile = new File(configDir,
                    IolUtils.getFilePrefix(sessionType)
                            + "config.dat");
            configStream = new FileInputStream(configFile);

            final Scanner s = new Scanner(configStream).useDelimiter("\\A");
            String json = s.next();
            final JSONObject config = (JSONObject) new JSONTokener(json).nextValue();
            if (json.length() > 0) {
                if (CrcFileUtils.checkCrc(configFile, json)) {
                    try {
                        return new SessionConfig(config, sessionType);
                    } catch (Exception e) {
                        InfoLog.logError(e + " when parsing Config("
                                + configFile.getName() + "):" + e.getMessage());
                    }
                } else {
                    InfoLog.logError("CRC check on Config("
                            + configFile.getName()
                            + ") failed! Discarding corrupted events!");
                }
            }

        } catch (FileNotFoundException ex) {
            // a missing cache file is reported by the exception thrown below
        } catch (Exception e) {
            InfoLog.logError(e + " when reading Config: " + e.getMessage());
        } finally {
            // The stream is closed on every path, including the successful return from inside the
            // try block.
            if (configStream != null) {
                try {
                    configStream.close();
                } catch (IOException e) {
                    an_2.c(e + " while closing IOLStats inputstream");
                }
            }
        }

        // Reached for missing, unreadable, corrupt and unparsable caches alike, so loadConfig
        // handles them all the same way.
        throw new FileNotFoundException();
    }

    /**
     * Reads the raw resource found by getResourceId. A zero id makes openRawResource throw, and
     * any failure leads to a second attempt with an empty JSON object, returning null if that
     * throws JSONException.
     */
    @Nullable
    public static SessionConfig loadDefaultConfig(Context context,
                                                  SessionType sessionType) {
        try {
            int resId = getResourceId(context, sessionType);
            return fromInputStream(context.getResources().openRawResource(resId), sessionType);
        } catch (Exception e) {
            InfoLog.logError(
                    "The INFOnline default config file could not be found! Please make sure you included the INFOnline Library correctly (see Integration Guide)!");
            try {
                return new SessionConfig(new JSONObject(), sessionType);
            } catch (JSONException e1) {
                InfoLog.logError(
                        "The INFOnline default config file is invalid! Please contact INFOnline for further assistance.");
                InfoLog.logError(e1.getMessage());
                e1.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Any exception from the cache switches to the resource default, including the
     * FileNotFoundException that loadFromCache throws on every failure.
     */
    @NonNull
    public static SessionConfig loadConfig(Context context,
                                           SessionType sessionType) {

        try {
            return loadFromCache(context, sessionType);
        } catch (Exception e) {
            InfoLog.logError(
                    "No cached config file found. Using default config from resources.");
            return loadDefaultConfig(context, sessionType);
        }
    }

    /**
     * The name is fully qualified as package:raw/name, so defType and defPackage are passed as
     * null. getIdentifier returns 0 when no resource matches.
     */
    public static int getResourceId(Context context, SessionType sessionType) {
        String defType = null;
        int resId = context.getResources().getIdentifier(
                context.getPackageName() + ":raw/" + IolUtils.getFilePrefix(sessionType)
                        + "infonline_lib_config", defType, null);
        return resId;
    }

    /**
     * Collects tcf.vendors as integers, and a missing vendors array gives an empty list. A
     * non-integer entry ends the loop with the values read so far, so [1, "x", 3] yields [1].
     */
    public final ArrayList<Integer> getVendors() {
        ArrayList<Integer> vendors = new ArrayList<>();
        final JSONArray tcfVendorConsents = tcf
                .optJSONArray("vendors");
        if (tcfVendorConsents == null)
            return vendors;
        try {
            for (int i = 0; i < tcfVendorConsents.length(); i++) {
                vendors.add(tcfVendorConsents.getInt(i));
            }
        } catch (JSONException e) {
            InfoLog.logError(e + " when reading Config: " + e.getMessage());
        }
        return vendors;
    }

    public final Long getConfigTtl() {
        return configTtl;
    }

    /**
     * Creates the cache directory if needed and writes rawJson through CrcFileUtils.writeJson to
     * the file that loadFromCache reads.
     */
    public final void saveToCache(Context context, SessionType sessionType) {
        File configDir = new File(context.getFilesDir(), "infonline");
        if (!configDir.exists()) {
            configDir.mkdirs();
        }
        final File cachedConfig = new File(configDir,
                IolUtils.getFilePrefix(sessionType)
                        + "config.dat");
        CrcFileUtils.writeJson(cachedConfig, rawJson);
    }

    /**
     * Returns false, with an error logged, when tcf is null as for non-SZM sessions, or when
     * automaticProcess is missing or not a boolean.
     */
    public final boolean isAutomaticProcess() {
        if (tcf == null) {
            InfoLog.logError(
                    "The INFOnline default config file could not be found! Please make sure you included the INFOnline Library correctly (see Integration Guide)!");
            return false;
        }
        try {
            return tcf.getBoolean("automaticProcess");
        } catch (JSONException e) {
            InfoLog.logError(e + " when reading Config: " + e.getMessage());
            return false;
        }
    }

    @Override
    public final String toString() {
        return rawJson.toString();
    }


    /**
     * The int values match what hashingMode holds, so hashing 2 in the config corresponds to
     * SHA256.
     */
    public enum HashType {
        MD5(0),
        MD5_SHA256(1),
        SHA256(2);

        public final int value;

        HashType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}
