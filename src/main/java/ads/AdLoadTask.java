/*
 * Runnable that holds a context, an ad configuration, a request and a callback, and when run
 * passes them to a new l20 instance and starts it with that callback.
 */
package ads;

import android.content.Context;

import adcallbacks.QueryCallback;

import com.google.android.gms.internal.ads.l20;

import n4.e_2;

public final class AdLoadTask implements Runnable {

    public final Context context;
    public final n4.b_2 adConfig;
    public final e_2 adRequest;
    public final StringCallback callback;

    public AdLoadTask(Context context, n4.b_2 adConfig, e_2 adRequest, QueryCallback callback) {
        this.context = context;
        this.adConfig = adConfig;
        this.adRequest = adRequest;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A null request is passed on as null instead of being unwrapped through a().
        new l20(context, adConfig, adRequest != null ? adRequest.a() : null).a(callback);
    }
}
