/*
 * A mute flag and a volume level, each accessed under the instance lock. A negative volume means
 * no volume is set.
 */
package ads.core;

public final class VolumeState {

    public boolean muted = false;
    public float volume = 1.0f;

    public final synchronized float getVolume() {
        // Example: after setVolume(-1f) this returns 1.0f; after setVolume(0.5f) it returns 0.5f.
        return hasVolume() ? this.volume : 1.0f;
    }

    public final synchronized void setMuted(boolean muted) {
        this.muted = muted;
    }

    public final synchronized void setVolume(float volume) {
        this.volume = volume;
    }

    public final synchronized boolean isMuted() {
        return this.muted;
    }

    /**
     * Reads volume under the lock. Because Java locks are reentrant, this works when called from
     * the synchronized getVolume.
     */
    public final boolean hasVolume() {
        float volume;
        synchronized (this) {
            volume = this.volume;
        }
        return volume >= 0.0f;
    }
}
