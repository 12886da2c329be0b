/*
 * Three unrelated helpers. One stores a coroutine-scope canceller as the composer's remembered
 * value. One supplies an iterator over a one-item provider list. One reads a remote binder from
 * one parcel and hands a second parcel to bc_2.b.
 */
package androidx.compose.animation;

import android.os.Parcel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;

import com.google.android.gms.internal.ads.bc_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.internal.l_2;

import kotlinx.coroutines.CoroutineScope;

import ul.ServiceProvider;

import v5.RemoteObject;

public final class g_2 {
    public static CompositionScopedCoroutineScopeCanceller a(CoroutineScope coroutineScope, Composer composer) {
        CompositionScopedCoroutineScopeCanceller canceller = new CompositionScopedCoroutineScopeCanceller(coroutineScope);
        // The canceller is stored in the current slot so the composition keeps it, and the same
        // instance is returned.
        composer.updateRememberedValue(canceller);
        return canceller;
    }

    // Returns the fixed list of providers in place of a service lookup.
    public static Iterator b() {
        try {
            return Arrays.asList(new l_2[]{new ServiceProvider()}).iterator();
        } catch (Throwable e) {
            // A failure while building the list is rethrown as ServiceConfigurationError, with the
            // original exception kept as its cause.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static RemoteObject c(Parcel parcel, Parcel secondParcel) {
        RemoteObject remoteObject = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
        // The binder is read from the first parcel before the second parcel is passed on.
        bc_2.b(secondParcel);
        return remoteObject;
    }
}
