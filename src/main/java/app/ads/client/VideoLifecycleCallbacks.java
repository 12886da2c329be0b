/*
 * Binder interface notified of video start, play, pause, end and mute changes.
 */
package app.ads.client;

import android.os.IInterface;

public abstract interface VideoLifecycleCallbacks
        extends IInterface
{

    public abstract void onVideoMute(boolean muted);

    public abstract void onVideoEnd();

    public abstract void onVideoPause();

    public abstract void onVideoStart();

    public abstract void onVideoPlay();
}
