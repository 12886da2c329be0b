package com.google.android.gms.internal.ads;

import app.analytics3.InfoLog;

/** The INFOnline library's short log calls that the shrinker moved under this package: each goes to the library's log by level. */
public final class an_2 {

    /** Debug. */
    public static void b(String message) {
        InfoLog.logDebug(message);
    }

    /** Error. */
    public static void c(String message) {
        InfoLog.logError(message);
    }

    /** Verbose. */
    public static void e(String message) {
        InfoLog.logVerbose(message);
    }

    /** Warning. */
    public static void f(String message) {
        InfoLog.logWarning(message);
    }
}
