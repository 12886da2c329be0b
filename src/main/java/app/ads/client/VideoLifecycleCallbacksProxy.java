/*
 * Client side of IVideoLifecycleCallbacks. Each event passes a parcel to o2 with its code: 1
 * start, 2 play, 3 end, 4 pause, 5 mute, matching VideoLifecycleCallbacksStub.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.bc_2;
import com.google.android.gms.internal.ads.zb_2;

public final class VideoLifecycleCallbacksProxy extends zb_2 implements VideoLifecycleCallbacks {
    public VideoLifecycleCallbacksProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
    }

    @Override
    public final void onVideoEnd() {
        o2(v(), 3);
    }

    @Override
    public final void onVideoMute(boolean isMuted) {
        Parcel parcel = v();
        ClassLoader loader = bc_2.a;
        // The flag travels as an int, 1 for muted and 0 otherwise; the stub treats any nonzero
        // value as true.
        parcel.writeInt(isMuted ? 1 : 0);
        o2(parcel, 5);
    }

    @Override
    public final void onVideoPause() {
        o2(v(), 4);
    }

    @Override
    public final void onVideoPlay() {
        o2(v(), 2);
    }

    @Override
    public final void onVideoStart() {
        o2(v(), 1);
    }
}
