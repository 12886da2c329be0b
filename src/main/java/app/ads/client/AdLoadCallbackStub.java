/*
 * Receiving side of AdLoadCallback. K4 maps code 1 to onAdLoaded and code 2 to onAdFailedToLoad,
 * rebuilding the AdErrorInfo from the incoming parcel with AdErrorInfo.CREATOR first. Subclasses
 * supply the two callbacks.
 */
package app.ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.ac_2;
import com.google.android.gms.internal.ads.bc_2;

public abstract class AdLoadCallbackStub extends ac_2 implements AdLoadCallback {
    public AdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }

    @Override
    public final boolean K4(int code, Parcel parcel, Parcel reply) {
        switch (code) {
            case 1:
                onAdLoaded();
                break;
            case 2:
                AdErrorInfo error = (AdErrorInfo) bc_2.a(parcel, AdErrorInfo.CREATOR);
                bc_2.b(parcel);
                onAdFailedToLoad(error);
                break;
            default:
                // Unknown codes return false and leave reply untouched; handled codes write the
                // no-exception marker only after the callback returns.
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
