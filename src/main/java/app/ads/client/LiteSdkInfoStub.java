/*
 * Receiving side of ILiteSdkInfo, plus the asInterface factory callers use to get a LiteSdkInfo
 * from a binder. K4 answers code 1 with getLiteSdkVersion and code 2 with getAdapterCreator,
 * writing the no-exception marker before each value.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.ac_2;
import com.google.android.gms.internal.ads.bc_2;
import com.google.android.gms.internal.ads.dz;

public abstract class LiteSdkInfoStub extends ac_2 implements LiteSdkInfo {
    public LiteSdkInfoStub() {
        super("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    }

    public static LiteSdkInfo asInterface(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        }
        // A binder in the same process returns its local LiteSdkInfo, which is used directly;
        // otherwise, including when the local interface is some other type, the binder is wrapped
        // in a LiteSdkInfoProxy.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
        return queryLocalInterface instanceof LiteSdkInfo ? (LiteSdkInfo) queryLocalInterface : new LiteSdkInfoProxy(binder);
    }

    @Override
    public final boolean K4(int code, Parcel parcel, Parcel reply) {
        switch (code) {
            case 1:
                LiteSdkVersion liteSdkVersion = getLiteSdkVersion();
                reply.writeNoException();
                bc_2.d(reply, liteSdkVersion);
                return true;
            case 2:
                dz adapterCreator = getAdapterCreator();
                reply.writeNoException();
                bc_2.e(reply, adapterCreator);
                return true;
            // Unknown codes return false with nothing written to reply.
            default:
                return false;
        }
    }
}
