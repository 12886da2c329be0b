/*
 * Binder proxy for IOnAdInspectorClosedListener: h2 parcels an AdErrorInfo and sends it as
 * transaction 1, which AdInspectorClosedListenerStub decodes on the receiving side.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.bc_2;
import com.google.android.gms.internal.ads.zb_2;

public final class AdInspectorClosedListenerProxy extends zb_2 implements AppVolumeListener {
    public AdInspectorClosedListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
    }

    @Override
    public final void h2(AdErrorInfo errorInfo) {
        Parcel data = v();
        bc_2.c(data, errorInfo);
        o2(data, 1);
    }
}
