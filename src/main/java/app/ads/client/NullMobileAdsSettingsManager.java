/*
 * MobileAdsSettingsManager that performs no settings work. Setters other than setAppVolumeListener
 * have empty bodies, and getters return fixed values: volume 1.0F, not muted, and no
 * initialization statuses. initialize passes a message saying the manager was not created
 * successfully to o70.d. It then hands an InitializationFailureTask, built from this manager and
 * 0, to i70.b.post.
 */
package app.ads.client;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.dz;
import com.google.android.gms.internal.ads.i70;
import com.google.android.gms.internal.ads.o70;
import com.google.android.gms.internal.ads.rw;

import java.util.Collections;
import java.util.List;

public final class NullMobileAdsSettingsManager extends MobileAdsSettingsManager {
    /**
     * The only field, and setAppVolumeListener is the only setter with an effect; it stays null
     * until that call.
     */
    public rw listener;

    @Override
    public final void initialize() {
        o70.d("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        i70.b.post(new InitializationFailureTask(this, 0));
    }

    @Override
    public final void setContext(v5.a_2 context, @Nullable String appId) { }

    @Override
    public final void openDebugMenu(v5.a_2 context, String adUnitId) { }

    @Override
    public final void setVolume(float volume) { }

    @Override
    public final void setAppVolumeListener(rw listener) {
        this.listener = listener;
    }

    @Override
    public final void setAdapterCreator(dz adapterCreator) { }

    @Override
    public final void setAppMuted(boolean appMuted) { }

    @Override
    public final void setVolumeListener(AppVolumeListener listener) { }

    @Override
    public final void setAppName(String appName) { }

    @Override
    public final float getVolume() {
        return 1.0F;
    }

    @Override
    public final void setAppId(@Nullable String appId) { }

    @Override
    public final String getVersionString() {
        return "";
    }

    @Override
    public final List getInitializationStatuses() {
        // Collections.emptyList is immutable, so a caller that adds to the result gets
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public final void release() {

    }

    @Override
    public final boolean isMuted() {
        return false;
    }

    @Override
    public final void setAdSize(AdSizeInfo adSizeInfo) { }
}
