/*
 * AdService whose operations load nothing. Setters other than setAdListener and all lifecycle
 * hooks have empty bodies, and isReady and isLoading return false. Every getter returns null
 * except getBundle, which returns a new empty Bundle. The only stored state is listener, filled by
 * setAdListener. tryLoadAd is the one call with an effect: it passes a message saying the
 * lightweight SDK needs current Google Play services to o70.d, and hands an AdLoadFailureTask
 * built from this manager to i70.b.post.
 */
package app.ads.client;

import android.os.Bundle;

import com.google.android.gms.internal.ads.hq;
import com.google.android.gms.internal.ads.i70;
import com.google.android.gms.internal.ads.o70;
import com.google.android.gms.internal.ads.tk_2;
import com.google.android.gms.internal.ads.z30;

public final class LiteAdManager extends AdService {

    /**
     * Null until setAdListener runs; as the only field, it is all the state an AdLoadFailureTask
     * built from this manager can find here.
     */
    public AdCallback listener;

    @Override
    public final void setContext(v5.a_2 context) { }

    @Override
    public final void setErrorListener(AdErrorListener errorListener) { }

    @Override
    public final void setAdEventListener(AdEventListener adEventListener) { }

    @Override
    public final void setVersionInfo(VersionInfo versionInfo) { }

    @Override
    public final void setListener(AdListener adListener) { }

    @Override
    public final void initialize() { }

    @Override
    public final void setCustomData(hq customData) { }

    @Override
    public final void setOptions(tk_2 options) { }

    @Override
    public final void setIsForeground(boolean foreground) { }

    @Override
    public final void setTestMode(boolean testMode) { }

    @Override
    public final void setLoadAdOptions(LoadAdOptions loadAdOptions) { }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override
    public final boolean tryLoadAd(AdRequest adRequest) {
        // Always returns false. The failure is not thrown; it is handed off as an
        // AdLoadFailureTask wrapping this manager, so any reaction depends on that task and on
        // whether listener has been set.
        o70.d("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        i70.b.post(new AdLoadFailureTask(this));
        return false;
    }

    /**
     * Empty body, so the callback is never called from this method.
     */
    @Override
    public final void loadAd(AdRequest adRequest, AdLoadCallback callback) { }

    @Override
    public final String getAdUnitName() {
        return null;
    }

    @Override
    public final String getAdUnitId() {
        return null;
    }

    @Override
    public final String getMediationName() {
        return null;
    }

    @Override
    public final VideoController getVideoController() {
        return null;
    }

    @Override
    public final AdCallback getAdListener() {
        return null;
    }

    @Override
    public final AdEventListener getAdEventListener() {
        return null;
    }

    @Override
    public final AdResponse getAdResponse() {
        return null;
    }

    @Override
    public final AdCreator getAdCreator() {
        return null;
    }

    @Override
    public final Bundle getBundle() {
        // A fresh Bundle on each call, never null, unlike the other getters.
        return new Bundle();
    }

    @Override
    public final v5.a_2 getContext() {
        return null;
    }

    @Override
    public final void setAdListener(AdCallback adListener) {
        this.listener = adListener;
    }

    @Override
    public final void setAdFormat(z30 adFormat) { }

    @Override
    public final void setAdResponse(AdResponse adResponse) { }

    @Override
    public final void setAdCapability(AdCapability adCapability) { }

    @Override
    public final void setAdMetadata(AdMetadata adMetadata) { }

    @Override
    public final void onCreate() {

    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onBackground() {

    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void resume() {

    }

    @Override
    public final void pause() {

    }

    @Override
    public final void clear() {

    }

    @Override
    public final void onDestroy() {

    }

    @Override
    public final void release() {

    }

    @Override
    public final void destroy() {

    }
}
