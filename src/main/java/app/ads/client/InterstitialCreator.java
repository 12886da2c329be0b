/*
 * Gives ConfigModuleImpl three ways to obtain an interstitial ad manager, all using the context,
 * request, ad unit id and options stored at construction. b asks a ClientApi through m3. c asks
 * the AdManagerFactory's field a with the value 2. a calls AdManagerFactory.a with the context and
 * "interstitial", then returns a LiteAdManager.
 */
package app.ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.az;
import com.google.android.gms.internal.ads.dz;

public final class InterstitialCreator extends ConfigModuleImpl {
    public final AdManagerFactory creator;
    public final Context context;
    public final AdResponse adRequest;
    public final String adUnitId;
    public final dz options;

    public InterstitialCreator(AdManagerFactory adManagerCreator, Context context, AdResponse adRequest, String adUnitId, az options) {
        this.creator = adManagerCreator;
        this.context = context;
        this.adRequest = adRequest;
        this.adUnitId = adUnitId;
        this.options = options;
    }

    @Override
    public final Object b(ClientApi managerBase) {
        // The Context is wrapped in v5.b_2 before it is passed to m3, together with a fixed
        // constant.
        return managerBase.m3(new v5.b_2<>(this.context), this.adRequest, this.adUnitId, this.options, 221908000);
    }

    @Override
    public final Object c() {
        AdManagerFactory adManagerCreator = this.creator;
        Context context = this.context;
        AdResponse adRequest = this.adRequest;
        String adUnitId = this.adUnitId;
        dz options = this.options;
        return adManagerCreator.a.c(context, adRequest, adUnitId, options, 2);
    }

    @Override
    public final Object a() {
        AdManagerFactory.a(this.context, "interstitial");
        return new LiteAdManager();
    }
}
