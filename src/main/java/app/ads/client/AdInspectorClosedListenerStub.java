/*
 * Receiving side of IOnAdInspectorClosedListener: K4 handles only transaction 1. It rebuilds the
 * AdErrorInfo with its CREATOR, hands it to the subclass's h2 and writes an empty no-exception
 * reply. Any other code returns false, meaning not handled.
 */
package app.ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.ac_2;
import com.google.android.gms.internal.ads.bc_2;

public abstract class AdInspectorClosedListenerStub extends ac_2 implements AppVolumeListener {
    public AdInspectorClosedListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
    }

    @Override
    public final boolean K4(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            return false;
        }
        AdErrorInfo errorInfo = (AdErrorInfo) bc_2.a(parcel, AdErrorInfo.CREATOR);
        bc_2.b(parcel);
        h2(errorInfo);
        parcel2.writeNoException();
        return true;
    }
}
