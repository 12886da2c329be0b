/*
 * Client side of IMobileAdsSettingManager on an IBinder. Each method builds a parcel, adds its
 * arguments and passes it to o2 with a fixed code: 1 initialize, 6 setContext, 11
 * setAdapterCreator, 12 setAppVolumeListener, 14 setAdSize. getInitializationStatuses instead uses
 * d2 with code 13 and reads a list back.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.bc_2;
import com.google.android.gms.internal.ads.dz;
import com.google.android.gms.internal.ads.lw;
import com.google.android.gms.internal.ads.rw;
import com.google.android.gms.internal.ads.zb_2;

import java.util.ArrayList;
import java.util.List;

public final class MobileAdsSettingsProxy extends zb_2 implements MobileAdsSettingsService {
    public MobileAdsSettingsProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    @Override
    public final void initialize() {
        o2(v(), 1);
    }

    @Override
    public final void setContext(v5.a_2 context, String packageName) {
        Parcel parcel = v();
        // The string argument is not sent; null is written in its place.
        parcel.writeString(null);
        // Written after the null string, so the receiver gets the string slot first and the
        // context second.
        bc_2.e(parcel, context);
        o2(parcel, 6);
    }


    @Override
    public final void setAdSize(AdSizeInfo adSizeInfo) {
        Parcel parcel = v();
        bc_2.c(parcel, adSizeInfo);
        o2(parcel, 14);
    }


    @Override
    public final void setAdapterCreator(dz creator) {
        Parcel parcel = v();
        bc_2.e(parcel, creator);
        o2(parcel, 11);
    }

    @Override
    public final void setAppVolumeListener(rw listener) {
        Parcel parcel = v();
        bc_2.e(parcel, listener);
        o2(parcel, 12);
    }

    @Override
    public final List getInitializationStatuses() {
        Parcel parcel = d2(v(), 13);
        // Elements are built with lw.CREATOR; the parcel is recycled only after the whole list has
        // been read.
        ArrayList<lw> list = parcel.createTypedArrayList(lw.CREATOR);
        parcel.recycle();
        return list;
    }
}
