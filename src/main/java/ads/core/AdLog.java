/*
 * Verbose logging that requires both a level check and a runtime flag, and splits long messages
 * into chunks.
 */
package ads.core;

import android.util.Log;

import com.google.android.gms.internal.ads.er;
import com.google.android.gms.internal.ads.o70;

import java.util.Iterator;

public final class AdLog extends o70 {

    public static boolean isVerboseEnabled() {
        return o70.j(2) && ((Boolean) er.a.d()).booleanValue();
    }

    public static void logVerbose(String message) {
        if (isVerboseEnabled()) {
            // Null messages, or messages of at most 4000 characters, go out in one call. Longer
            // ones are split by o70.a.b: the first chunk is tagged "Ads" and every later chunk
            // "Ads-cont".
            if (message == null || message.length() <= 4000) {
                Log.v("Ads", message);
            } else {
                boolean logCont = true;
                Iterator iterator = o70.a.b(message);
                while (iterator.hasNext()) {
                    String chunk = (String) iterator.next();
                    if (logCont) {
                        Log.v("Ads", chunk);
                    } else {
                        Log.v("Ads-cont", chunk);
                    }
                    logCont = false;
                }
            }
        }
    }

    /**
     * Logs the stack trace with the message, without chunking.
     */
    public static void logVerboseWithThrowable(String message, Throwable ex){
        if (isVerboseEnabled()) {
            Log.v("Ads", message, ex);
        }
    }
}
