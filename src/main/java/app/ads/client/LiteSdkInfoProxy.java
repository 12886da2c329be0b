/*
 * Client side of ILiteSdkInfo. Each getter passes an empty parcel and its code to d2, 1 for the
 * version and 2 for the adapter creator. It reads the value from the returned parcel and recycles
 * that parcel only once the value has been extracted.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.bc_2;
import com.google.android.gms.internal.ads.cz;
import com.google.android.gms.internal.ads.dz;
import com.google.android.gms.internal.ads.zb_2;

public final class LiteSdkInfoProxy extends zb_2 implements LiteSdkInfo {
    public LiteSdkInfoProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    }

    @Override
    public final dz getAdapterCreator() {
        Parcel parcel = d2(v(), 2);
        dz item = cz.L4(parcel.readStrongBinder());
        parcel.recycle();
        return item;
    }

    @Override
    public final LiteSdkVersion getLiteSdkVersion() {
        Parcel parcel = d2(v(), 1);
        LiteSdkVersion item = (LiteSdkVersion) bc_2.a(parcel, LiteSdkVersion.CREATOR);
        parcel.recycle();
        return item;
    }
}
