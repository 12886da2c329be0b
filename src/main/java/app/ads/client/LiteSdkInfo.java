/*
 * Binder interface returning the lite SDK version and an adapter creator of type dz.
 */
package app.ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.dz;

public abstract interface LiteSdkInfo extends IInterface
{
    public abstract LiteSdkVersion getLiteSdkVersion();

    public abstract dz getAdapterCreator();

}
