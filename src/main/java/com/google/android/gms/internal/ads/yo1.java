package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The INFOnline library's statistics that the shrinker moved under this package: how many events were
 * dropped (not sent) over the app's life, kept in the app's preferences and sent with each dispatch.
 */
public final class yo1 {
    /** The statistics: overallDroppedEvents. */
    public final JSONObject a;
    private final SharedPreferences preferences;

    private yo1(SharedPreferences preferences) {
        this.preferences = preferences;
        JSONObject stats;
        try {
            stats = new JSONObject(preferences.getString("stats", "{}"));
        } catch (JSONException e) {
            stats = new JSONObject();
        }
        this.a = stats;
    }

    public static yo1 a(Context context) {
        return new yo1(context.getApplicationContext().getSharedPreferences("infonline_stats", Context.MODE_PRIVATE));
    }

    /** Counts [dropped] more dropped events. */
    public void b(long dropped) {
        try {
            a.put("overallDroppedEvents", a.optLong("overallDroppedEvents", 0L) + dropped);
        } catch (JSONException e) {
            return;
        }
        preferences.edit().putString("stats", a.toString()).commit();
    }
}
