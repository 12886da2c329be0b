/*
 * Receiving side of IVideoLifecycleCallbacks. K4 maps codes 1 to 5 onto start, play, end, pause
 * and mute, and subclasses implement the five events.
 */
package app.ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.ac_2;
import com.google.android.gms.internal.ads.bc_2;

public abstract class VideoLifecycleCallbacksStub extends ac_2 implements VideoLifecycleCallbacks {
    public VideoLifecycleCallbacksStub() {
        super("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
    }

    @Override
    public final boolean K4(int code, Parcel parcel, Parcel reply) {
        switch (code) {
            case 1:
                onVideoStart();
                break;
            case 2:
                onVideoPlay();
                break;
            case 3:
                onVideoEnd();
                break;
            case 4:
                onVideoPause();
                break;
            case 5:
                ClassLoader loader = bc_2.a;
                // Any nonzero int means muted, so 1 from the proxy gives true and 0 gives false.
                boolean isMuted = parcel.readInt() != 0;
                bc_2.b(parcel);
                onVideoMute(isMuted);
                break;
            default:
                // Unknown codes return false without writing reply. Known codes write the
                // no-exception marker only after the handler returns, so a handler that throws
                // skips it.
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
