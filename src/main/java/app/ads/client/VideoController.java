/*
 * Binder interface for controlling ad video playback and reading its state. It exposes playback
 * state, current time, duration, aspect ratio and the mute and control flags, plus play, pause and
 * stop commands and a slot for VideoLifecycleCallbacks.
 */
package app.ads.client;

import android.os.IInterface;

import androidx.annotation.Nullable;

public abstract interface VideoController
        extends IInterface
{
    public abstract int getPlaybackState();

    public abstract boolean isClickToExpand();

    public abstract float getCurrentTime();

    public abstract float getDuration();

    public abstract float getAspectRatio();

    public abstract boolean isCustomControlsEnabled();

    /**
     * Null is allowed here, and getVideoLifecycleCallbacks may then return null.
     */
    public abstract void setVideoLifecycleCallbacks(@Nullable VideoLifecycleCallbacks callbacks);

    @Nullable
    public abstract VideoLifecycleCallbacks getVideoLifecycleCallbacks();

    public abstract boolean isMuted();

    public abstract void setMuted(boolean muted);

    public abstract void play();

    public abstract void pause();

    public abstract void stop();
}
