/*
 * Client side of AdLoadCallback, built on an IBinder and the IAdLoadCallback descriptor. Each
 * method passes a parcel and a code to o2: 1 for onAdLoaded and 2 for onAdFailedToLoad, which are
 * the codes AdLoadCallbackStub dispatches on.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.bc_2;
import com.google.android.gms.internal.ads.zb_2;

public final class AdLoadCallbackProxy extends zb_2 implements AdLoadCallback {
    public AdLoadCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }

    @Override
    public final void onAdLoaded() {
        o2(v(), 1);
    }

    @Override
    public final void onAdFailedToLoad(AdErrorInfo error) {
        Parcel parcel = v();
        bc_2.c(parcel, error);
        o2(parcel, 2);
    }
}
