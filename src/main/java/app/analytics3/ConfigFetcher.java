/*
 * Provides the session config for one session type, taking it from a server download, an on-disk
 * cache or the default config in resources. fetchConfig first reads the stored expiry through
 * ConfigExpiry. Only once that time has passed does it POST a JSON description of app, client and
 * library, built by PayloadBuilder, to the config URL. A 2xx response is parsed and cached, a 304
 * keeps the cached copy, and a failure falls back to the cache and then to the defaults. Every
 * call to computeExpiry rewrites the expiry file, even when it is made only to build log text.
 */
package app.analytics3;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.ads.an_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

import support.IolUtils;

public final class ConfigFetcher {
    /**
     * Tries the server, the cache and the defaults in that order of preference; the stored expiry
     * decides whether the server is asked at all.
     */
    @NonNull
    public static SessionConfig fetchConfig(Context context, SessionType sessionKey) {
        SessionConfig retVal = null;
        HttpURLConnection con = null;

        // When this build flag is set, no expiry is read, nothing is sent and no cache is read;
        // the defaults from resources are returned on every call.
        if (BuildFlags.DEBUG_CONFIG_ENABLED) {
            // override config from server -> use config file from resources only
            if (BuildFlags.DEBUG_LOGGING_ENABLED) {
                Context appContext = InfoLog.context;
                if (IolSession.debug) {
                    Log.i("INFOnline-DEBUG", "DEBUG_CONFIG_ENABLED is enabled. Using local config file!!");
                    InfoLog.appendLog("DEBUG_CONFIG_ENABLED is enabled. Using local config file!!");
                }
            }

            return SessionConfig.loadDefaultConfig(context, sessionKey);
        }

        // readExpiry yields epoch 0 when no expiry file exists yet, so the first call for a
        // session type always takes the download branch.
        Date configExpiration = ConfigExpiry.readExpiry(context, sessionKey);
        Date now = new Date();

        // The check is strictly after: a call landing exactly on the expiry millisecond still uses
        // the cache.
        if (now.after(configExpiration)) {
            // cached config is too old, fetch from cloud
            InfoLog.logDebug("Cached config has expired on " + DateFormatter.format2(configExpiration));

            PayloadBuilder payloadBuilder;
            JSONObject payload;

            try {
                // If building the payload throws, the network is skipped and loadConfig's result
                // is returned without touching the expiry file, so the next call tries the
                // download again.
                payloadBuilder = new PayloadBuilder(context, sessionKey);
                payloadBuilder.putApplication();
                payloadBuilder.putClient();
                payloadBuilder.putLibrary();

                payload = payloadBuilder.payload;
                payload.put("protocolVersion", 1);
            } catch (Exception exc) {
                InfoLog.logError(String.format("<%s> " + exc + " while building config file request: " + exc.getMessage(), sessionKey));
                return SessionConfig.loadConfig(context, sessionKey);
            }

            try {
                String address = IolUtils.getConfigUrl(sessionKey);
                InfoLog.logInfo(String.format("<%s> Downloading current IOLib config file... (" + address + ")", sessionKey));

                URL url = new URL(address);
                con = (HttpURLConnection) url.openConnection();

                // With HttpURLConnection, enabling output turns the default GET into a POST that
                // carries the JSON body.
                con.setDoOutput(true);
                con.setRequestProperty("Accept-Encoding", "gzip, deflate");
                con.setRequestProperty("Content-type", "application/json");

                String requestBody = payload.toString();
                InfoLog.logVerbose("JSON payload: " + requestBody);

                OutputStream os = con.getOutputStream();
                os.write(requestBody.getBytes("UTF-8"));
                os.flush();
                os.close();

                int status = con.getResponseCode();
                InfoLog.logDebug("HTTP status code: " + status);

                // output the error code when ever it occurs
                String errorDescription = con.getHeaderField("IOLError");
                // The IOLError header is logged whatever the status, including on success.
                if (errorDescription != null) {
                    InfoLog.logErrorWithTag("IOLError", errorDescription);
                }

                if (status >= 200 && status < 300) {
                    // Only a Content-Encoding of exactly "gzip" is unwrapped; any other value, or
                    // none, reads the body as is.
                    InputStream inputStream = con.getContentEncoding() != null
                            && con.getContentEncoding().equals("gzip") ? new GZIPInputStream(con.getInputStream()) : con.getInputStream();
                    retVal = SessionConfig.fromInputStream(inputStream, sessionKey);

                    // The cache is written before the expiry is renewed. If saving throws, the
                    // parsed config is still returned below, but the old expiry stays and the next
                    // call downloads again.
                    retVal.saveToCache(context, sessionKey);

                    InfoLog.logInfo(String.format("<%s> Download successful. New config file has been cached.", sessionKey.state));
                    // The computeExpiry call inside this log line is what stores the new expiry.
                    // For example, a TTL of 3600 s sets the next check one hour from now; without
                    // it the expired date would stay and every call would download.
                    InfoLog.logDebug(String.format("<%s> New config file will be valid until " + DateFormatter.format2(ConfigExpiry.computeExpiry(context, retVal.getConfigTtl(), sessionKey)), sessionKey.state));
                } else if (status == HttpURLConnection.HTTP_NOT_MODIFIED) {
                    // the cached config is still current, only its expiration date is renewed
                    InfoLog.logInfo(String.format("<%s> Cached config is up to date.", sessionKey));

                    // On 304 the cached config is returned and only its TTL is applied again to
                    // the expiry file.
                    retVal = SessionConfig.loadConfig(context, sessionKey);

                    InfoLog.logDebug(String.format("<%s> Updating config expiration date. Current config file will be valid until " + DateFormatter.format2(ConfigExpiry.computeExpiry(context, retVal.getConfigTtl(), sessionKey)), sessionKey.state));
                } else {
                    // A failed status stores the 86400 s maximum, so the next attempt waits a full
                    // day; retVal stays null, so the cache is tried below.
                    InfoLog.logError(String.format("<%s> Error fetching current config file. Will try again, but not before " + DateFormatter.format2(ConfigExpiry.computeExpiry(context, 86400L, sessionKey)), sessionKey.state));
                }
            } catch (MalformedURLException exc) {
                InfoLog.logError(String.format("<%s> " + exc + " when creating url for sending events:" + exc.getMessage(), sessionKey.state));
            } catch (IOException exc) {
            } catch (JSONException exc) {
                InfoLog.logError(String.format("<%s> " + exc + " while parsing config file from server: " + exc.getMessage(), sessionKey.state));
            } catch (NoSuchElementException exc) {
                InfoLog.logError(String.format("<%s> " + exc + " while parsing config file from server: " + exc.getMessage(), sessionKey.state));
            } catch (Exception exc) {
                InfoLog.logError(String.format("<%s> " + exc + " while fetching/parsing config file from server: " + exc.getMessage(), sessionKey.state));
            } catch (AssertionError exc) {
                InfoLog.logWarning(exc + " while fetchConfigFile()");
            } finally {
                if (con != null) con.disconnect();
            }

            // Null here means no response produced a config; the cache is tried next.
            if (retVal != null) {
                return retVal;
            }

            // download failed for some reason, trying to get config from cache file
            InfoLog.logWarning(String.format("<%s> Download failed, trying to get config cache file.", sessionKey.state));
        } else {
            InfoLog.logDebug(String.format("<%s> Cached config is still valid (until " + DateFormatter.format2(configExpiration) + ")", sessionKey.state));
        }

        try {
            // Reached both while the cached config is still valid and after a failed download; a
            // missing cache file lands in the FileNotFoundException branch.
            retVal = SessionConfig.loadFromCache(context, sessionKey);

            if (IolSession.debug) {
                String logTitle = "<%s> Found cached config file - using it.";
                Log.i(logTitle, sessionKey.state);
                InfoLog.appendLog(sessionKey.state);
            }

            return retVal;
        } catch (FileNotFoundException exc) {
            InfoLog.logErrorWithTag("<%s> No cached config file found.", sessionKey.state);
        } catch (Exception exc) {
            InfoLog.logErrorWithTag("<%s> " + exc + " while reading config file from cache: " + exc.getMessage(), sessionKey.state);
        }

        // no cached config file available -> completely local
        if (IolSession.debug) {
            String logTitle = "<%s> No cached config file found. Using default config from resources.";
            Log.d(logTitle, sessionKey.state);
        }

        return SessionConfig.loadDefaultConfig(context, sessionKey);
    }

    /**
     * Keeps, for each session type, one serialized Date after which fetchConfig downloads again.
     */
    public static final class ConfigExpiry {
        public static Date computeExpiry(Context context, Long newTtlSeconds, SessionType sessionKey) {
            // Converts seconds to milliseconds, then clamps to 10 s to 24 h: a TTL of 5 becomes
            // 10000 ms, 3600 stays 3600000 ms, and 100000 (100000000 ms) is cut to 86400000 ms.
            long newTtl = newTtlSeconds * 1000;

            if (newTtl < 10000L) {
                an_2.f("ConfigTTL(" + newTtlSeconds + "sec) smaller than MIN_CONFIG_TTL(" + 10 + "sec) - using MIN_CONFIG_TTL to calculate expiration date!");
                newTtl = 10000L;
            } else if (newTtl > 86400000L) {
                an_2.f("ConfigTTL(" + newTtlSeconds + "sec) larger than MAX_CONFIG_TTL(" + 86400 + "sec) - using MAX_CONFIG_TTL to calculate expiration date!");
                newTtl = 86400000L;
            }

            // The expiry counts from the current clock, not from the old expiry. It is written to
            // disk before it is returned, so callers that only want the date still move the stored
            // expiry.
            Date expiryDate = new Date(System.currentTimeMillis() + newTtl);
            saveExpiry(context, expiryDate, sessionKey);
            return expiryDate;
        }

        /**
         * Both this method and saveExpiry lock the ConfigExpiry class, so reads and writes through
         * them do not overlap within the process.
         */
        public static synchronized Date readExpiry(Context context, SessionType sessionKey) {
            // Epoch 0 stays the result when the file is missing or unreadable, which makes any
            // config count as expired.
            Date retVal = new Date((long) 0);

            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(expiryFile(context, sessionKey)))) {
                retVal = (Date) in.readObject();
            } catch (FileNotFoundException e) {
                // doesn't exist, yet - return expired dummy date
            } catch (Exception e) {
                InfoLog.logWarning(e + " while saving next update date for config file.");
            }

            return retVal;
        }

        public static synchronized void saveExpiry(Context context, Date expiryDate, SessionType sessionKey) {
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(expiryFile(context, sessionKey)))) {
                out.writeObject(expiryDate);
            } catch (Exception e) {
                InfoLog.logWarning(e + " while saving next update date for config file.");
            }
        }

        /**
         * Creates the directory on demand; the file name is the session type's prefix followed by
         * config.ttl, so each session type keeps its own expiry.
         */
        public static File expiryFile(Context context, SessionType sessionKey) {
            File file = new File(context.getFilesDir(), "infonline");
            if (!file.exists()) {
                file.mkdirs();
            }

            return new File(file, IolUtils.getFilePrefix(sessionKey).concat("config.ttl"));
        }
    }
}
