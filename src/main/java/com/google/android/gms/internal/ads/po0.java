package com.google.android.gms.internal.ads;

import org.json.JSONArray;

/** The INFOnline library's event list helper that the shrinker moved under this package. */
public final class po0 {

    /** One list of [first]'s events followed by [second]'s, as the library merges re-enqueued and cached events. */
    public static JSONArray c(JSONArray first, JSONArray second) {
        JSONArray merged = new JSONArray();
        for (int i = 0; i < first.length(); i++) {
            merged.put(first.opt(i));
        }
        for (int i = 0; i < second.length(); i++) {
            merged.put(second.opt(i));
        }
        return merged;
    }
}
