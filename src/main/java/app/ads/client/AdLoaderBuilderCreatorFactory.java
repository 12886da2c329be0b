/*
 * RemoteCreator for the remote AdLoaderBuilderCreatorImpl class that turns the Binder it yields
 * into a LoadAction. It returns the same-process object if queryLocalInterface finds one, a new
 * LoadAction wrapping the Binder otherwise, and null for a null Binder.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.RemoteCreator;

public final class AdLoaderBuilderCreatorFactory extends RemoteCreator {
    public AdLoaderBuilderCreatorFactory() {
        super("com.google.android.gms.ads.AdLoaderBuilderCreatorImpl");
    }

    @Override
    public final Object a(IBinder binder) {
        LoadAction iInterface;
        if (binder == null) {
            iInterface = null;
        } else {
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
            iInterface = (queryLocalInterface instanceof LoadAction) ? (LoadAction) queryLocalInterface : new LoadAction(binder);
        }
        return iInterface;
    }
}
