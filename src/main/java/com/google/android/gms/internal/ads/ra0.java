package com.google.android.gms.internal.ads;

/** The INFOnline library's device id switch that the shrinker moved under this package: when set, the device ids are sent besides the advertising id; each session start clears it. */
public final class ra0 {
    public static boolean a;
}
