/*
 * Static logging helpers gated by IolSession.debug. When it is on, info, warning and error
 * messages go to logcat and are also timestamped, kept in an in-memory history and broadcast
 * locally as "log_update" intents carrying the line. Debug and verbose messages go only to logcat.
 * Receiver state messages are always handed to an_2.b.
 */
package app.analytics3;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.internal.ads.an_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

public final class InfoLog {
    /**
     * Holds permission warnings already emitted, so each distinct text is logged at most once per
     * process.
     */
    public static final HashSet reportedMessages;
    /**
     * appendLog sends its broadcast through this field, so it must be assigned before any info,
     * warning or error message is logged while debug is on.
     */
    public static Context context;
    /**
     * Every entry ends with a newline followed by a space.
     */
    public static final ArrayList<String> logHistory;

    static {
        reportedMessages = new HashSet();
        logHistory = new ArrayList<>();
    }

    public static void logDebug(String message) {
        if (IolSession.debug) {
            Log.d("INFOnline", message);
        }
    }

    public static void logEvent(SessionType sessionType, Event event) {
        logInfo(String.format("<%s> Event logged: %s", sessionType.state, event));
    }

    public static void logReceiverState(ContextLifecycleCallbacks receiver, boolean pRegistered) {
        String stateString;
        if (pRegistered) {
            stateString = String.format("BroadcastReceiver (%s) has been registered.", receiver.getClass().getSimpleName());
        } else {
            stateString = String.format("BroadcastReceiver (%s) has been unregistered.", receiver.getClass().getSimpleName());
        }
        an_2.b(stateString);
    }


    public static void logError(String message) {
        logErrorWithTag("INFOnline", message);
    }

    public static void logErrorWithTag(String tag, String message) {
        if (IolSession.debug) {
            Log.e(tag, message);
            appendLog(message);
        }
    }

    public static void logInfo(String message) {
        if (IolSession.debug) {
            Log.i("INFOnline", message);
            appendLog(message);
        }
    }

    /**
     * If the formatter returns an empty string, the line is prefixed with the raw epoch
     * milliseconds instead, so each entry still carries a time.
     */
    public static void appendLog(String message) {
        var currentTime = DateFormatter.format2(new Date());
        if (TextUtils.isEmpty(currentTime)) {
            currentTime = "FallbackMillis: " + System.currentTimeMillis();
        }
        var line = currentTime + " " + message;

        logHistory.add(line + "\n ");
        var i = new Intent("log_update");
        i.putExtra("message", line);
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    /**
     * Each operation text produces its own message, so a missing permission is warned about once
     * per distinct operation rather than once per call.
     */
    public static void warnPermissionNeeded(String operation) {
        String msg = String.format("Permission '%s' is needed to %s", "android.permission.ACCESS_NETWORK_STATE", operation);
        if (!reportedMessages.contains(msg)) {
            reportedMessages.add(msg);
            logWarning(msg);
        }
    }

    public static void logVerbose(String message) {
        if (IolSession.debug) {
            Log.v("INFOnline", message);
        }
    }

    public static void logWarning(String message) {
        if (IolSession.debug) {
            Log.w("INFOnline", message);
            appendLog(message);
        }
    }
}
