/*
 * Client side of the IAdLoader interface on an IBinder; loadAd places the AdRequest in a parcel
 * and passes it to o2 under code 1.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.bc_2;
import com.google.android.gms.internal.ads.zb_2;

public final class AdLoaderProxy extends zb_2 implements AdLoaderService {
    public AdLoaderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdLoader");
    }

    @Override
    public final void loadAd(AdRequest request) {
        Parcel parcel = v();
        bc_2.c(parcel, request);
        o2(parcel, 1);
    }
}
