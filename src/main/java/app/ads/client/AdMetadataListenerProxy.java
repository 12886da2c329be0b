/*
 * Binder proxy for IAdMetadataListener whose single call, i, sends transaction 1 with no
 * arguments.
 */
package app.ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zb_2;

public final class AdMetadataListenerProxy extends zb_2 implements AdMetadataListener {
    public AdMetadataListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdMetadataListener");
    }

    @Override
    public final void i() {
        o2(v(), 1);
    }
}
