/*
 * Handles a failed URL load by logging the URL and the exception text, then completing the
 * callback with null.
 */
package ads.core;

import com.google.android.gms.internal.ads.m6_2;
import com.google.android.gms.internal.ads.o70;
import com.google.android.gms.internal.ads.zzajk;

public final class UrlLoadErrorHandler implements m6_2 {
    public final String url;
    public final UrlLoadCallback callback;

    public UrlLoadErrorHandler(String url, UrlLoadCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void a(zzajk exception) {
        String error = exception.toString();
        o70.g("Failed to load URL: " + this.url + "\n" + error);
        // On failure the callback receives null, so onResult must accept a null result.
        this.callback.onResult(null);
    }
}
