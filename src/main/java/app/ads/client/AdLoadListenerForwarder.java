/*
 * Adapts load results that arrive through AdLoadCallbackStub to a w4.b_2 callback and a payload,
 * both fixed at construction; a null callback turns both events into no-ops.
 */
package app.ads.client;

import com.google.android.gms.internal.ads.a00;

public final class AdLoadListenerForwarder extends AdLoadCallbackStub {
    public final w4.b_2 callback;
    public final Object payload;

    public AdLoadListenerForwarder(w4.b_2 callback, Object payload) {
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final void onAdFailedToLoad(AdErrorInfo errorInfo) {
        w4.b_2 loadCallback = this.callback;
        if (loadCallback != null) {
            // The error is turned into response info before forwarding. The callback is cast to
            // com.google.ads.mediation.c, so any other callback type throws ClassCastException.
            n4.j responseInfo = errorInfo.toResponseInfo();
            ((a00) ((com.google.ads.mediation.c) loadCallback).b).c(responseInfo);
        }
    }

    @Override
    public final void onAdLoaded() {
        w4.b_2 loadCallback = this.callback;
        if (loadCallback != null) {
            Object loaded = this.payload;
            // A null payload silently drops the success event.
            if (loaded != null) {
                loadCallback.a(loaded);
            }
        }
    }
}
