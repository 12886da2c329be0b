package com.google.android.gms.internal.ads;

/** The INFOnline library's flag helper that the shrinker moved under this package. */
public final class co1 {

    /** Whether [value] has any of the bits in [flags] set (an activity's configuration changes against the ones that don't count). */
    public static boolean f(int value, int[] flags) {
        for (int flag : flags) {
            if ((value & flag) != 0) {
                return true;
            }
        }
        return false;
    }
}
