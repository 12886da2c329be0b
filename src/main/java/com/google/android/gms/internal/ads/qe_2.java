package com.google.android.gms.internal.ads;

import app.consent.TORR.StZ.R;

/**
 * The shrunk styleables {@code OneTabLayout} reads: {@link #b} the tab layout's attributes at the indices it
 * reads them by, {@link #c} a text appearance's (Material's, {@code android:textColor} at 3).
 */
public final class qe_2 {
    public static final int[] b = {
        R.attr.tabIndicator,
        R.attr.tabIndicatorColor,
        R.attr.tabIndicatorHeight,
        R.attr.tabSelectedTextAppearance,
        R.attr.tabSelectedTextColor,
        R.attr.tabTextAppearance,
        R.attr.tabTextColor,
    };

    public static final int[] c = com.google.android.material.R.styleable.TextAppearance;

    private qe_2() {
    }
}
