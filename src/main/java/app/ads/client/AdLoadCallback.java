/*
 * Binder interface through which an ad load reports success, or failure with an AdErrorInfo.
 */
package app.ads.client;

import android.os.IInterface;

public abstract interface AdLoadCallback extends IInterface
{
    public abstract void onAdLoaded();

    public abstract void onAdFailedToLoad(AdErrorInfo error);
}
