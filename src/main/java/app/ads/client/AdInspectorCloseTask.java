/*
 * Runs ClientInitializer.d with the stored Context while holding the initializer's lock object e,
 * so the call is serialized with any other code synchronized on that object.
 */
package app.ads.client;

import android.content.Context;

import app.auth.InitListener;

public final class AdInspectorCloseTask implements Runnable {
    public final ClientInitializer inspector;
    public final Context context;
    public final r4.b_2 callback;

    public AdInspectorCloseTask(ClientInitializer initializer, Context context, InitListener listener) {
        this.inspector = initializer;
        this.context = context;
        this.callback = listener;
    }

    @Override
    public final void run() {
        ClientInitializer initializer = this.inspector;
        Context context = this.context;
        synchronized (initializer.e) {
            initializer.d(context);
        }
    }
}
