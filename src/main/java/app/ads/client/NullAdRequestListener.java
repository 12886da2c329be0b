/*
 * AdRequestListener whose onAdRequest does nothing with the request it receives.
 */
package app.ads.client;

public final class NullAdRequestListener extends AdRequestListener {

    @Override
    public final void onAdRequest(AdRequestParams adRequest) { }
}
