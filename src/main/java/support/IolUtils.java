package support;

import app.analytics3.InfoLog;
import app.analytics3.SessionType;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The INFOnline library's helpers: its files' prefix per session type, its servers' addresses and the expiry of
 * queued events. The setting oneapp.ivw.url (a system property) points both the config and the event requests
 * at another server (its /appcfg.php and /tx.io).
 */
public final class IolUtils {

    public static String getFilePrefix(SessionType sessionType) {
        return sessionType.state.toLowerCase(Locale.ROOT) + "_";
    }

    public static String getConfigUrl(SessionType sessionType) {
        String base = System.getProperty("oneapp.ivw.url");
        if (base != null) {
            return base + "/appcfg.php";
        }
        return sessionType == SessionType.SZM ? "https://config.ioam.de/appcfg.php" : "https://config.oewabox.at/appcfg.php";
    }

    public static String getEventsUrl(SessionType sessionType) {
        String base = System.getProperty("oneapp.ivw.url");
        if (base != null) {
            return base + "/tx.io";
        }
        return sessionType == SessionType.SZM ? "https://de.ioam.de/tx.io" : "https://at.iocnt.net/tx.io";
    }

    /** The events of [events] made less than [cacheTtl] seconds ago. */
    public static JSONArray filterEvents(JSONArray events, int cacheTtl) {
        long oldest = System.currentTimeMillis() / 1000L - cacheTtl;
        JSONArray kept = new JSONArray();
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.optJSONObject(i);
            if (event != null && event.optLong("createdAt", 0L) >= oldest) {
                kept.put(event);
            }
        }
        if (kept.length() < events.length()) {
            InfoLog.logInfo("Removed " + (events.length() - kept.length()) + " expired events.");
        }
        return kept;
    }
}
