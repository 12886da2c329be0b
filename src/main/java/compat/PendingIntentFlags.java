/*
 * Holds the mutable pending-intent flag value, chosen once at class load from the platform
 * version.
 */
package compat;

import android.os.Build;

public final class PendingIntentFlags {
    public static final int mutableFlag;

    static
    {
        int flag = Build.VERSION.SDK_INT;
        int i = 1 << 25; // PendingIntent.FLAG_MUTABLE
        // API 31 and up get the flag; API 30 gets it only for single-letter preview codenames from
        // S to Z, so a release build reporting REL gets 0, as does anything older.
        if (flag < 31) {
            if (flag >= 30) {
                // preview builds of S and later report a single-letter codename
                final String codeName = Build.VERSION.CODENAME;
                mutableFlag = (codeName.length() == 1 && codeName.charAt(0) >= 'S' && codeName.charAt(0) <= 'Z') ? i : 0;
            } else mutableFlag = 0;
        } else mutableFlag = i;
    }
}
