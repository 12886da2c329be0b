/*
 * Binder proxy for IAdManagerCreator whose newAdManager makes a blocking call with transaction
 * code 2 and returns the created manager as a raw IBinder for the caller to wrap.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.bc_2;
import com.google.android.gms.internal.ads.dz;
import com.google.android.gms.internal.ads.zb_2;

public final class AdManagerCreatorProxy extends zb_2 {
    public AdManagerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator");
    }

    public final IBinder newAdManager(v5.b_2 objectWrapper, AdResponse adResponse, String adUnitId, dz options, int i) {
        // Arguments are written in the exact order the remote side reads them, with the fixed
        // constant before i.
        Parcel data = v();
        bc_2.e(data, objectWrapper);
        bc_2.c(data, adResponse);
        data.writeString(adUnitId);
        bc_2.e(data, options);
        data.writeInt(221908000);
        data.writeInt(i);
        Parcel reply = d2(data, 2);
        IBinder binder = reply.readStrongBinder();
        // The reply parcel is recycled only after the binder has been read out of it.
        reply.recycle();
        return binder;
    }
}
