/*
 * Two static helpers with no shared state. One turns a strong binder read from a parcel into a
 * RemoteObject. The other runs a composable lambda and then opens two nested replaceable groups.
 */
package androidx.compose.animation;

import android.os.Parcel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import il.Function3;

import v5.RemoteObject;

public final class c {
    // Wraps the strong binder read from the parcel, then recycles the parcel.
    public static RemoteObject a(Parcel parcel) {
        RemoteObject remoteObject = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return remoteObject;
    }

    /**
     * The lambda runs before either group is opened, so its content sits outside both groups; the
     * caller must end the inner group first, then the outer one.
     */
    public static void b(int flags, Function3 composableLambda, SkippableUpdater skippableUpdater, Composer composer, int key, int nestedKey) {
        composableLambda.invoke(skippableUpdater, composer, flags);
        composer.startReplaceableGroup(key);
        composer.startReplaceableGroup(nestedKey);
    }
}
