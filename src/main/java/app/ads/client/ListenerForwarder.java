/*
 * Forwards ad lifecycle callbacks to an n4.c listener, and each callback does nothing when the
 * listener is null. A (whose int is discarded) and zzh ignore their calls. n converts the incoming
 * AdErrorInfo to response info before handing it on.
 */
package app.ads.client;

public final class ListenerForwarder extends SectionHeaderRow {
    public final n4.c listener;
    public ListenerForwarder(n4.c adListener) {
        this.listener = adListener;
    }
    @Override
    public final void A(int i) {
    }
    @Override
    public final void c() {
        n4.c adListener = this.listener;
        if (adListener != null) {
            adListener.d();
        }
    }
    @Override
    public final void j() {
        n4.c adListener = this.listener;
        if (adListener != null) {
            adListener.s();
        }
    }
    @Override
    public final void n(AdErrorInfo errorInfo) {
        n4.c adListener = this.listener;
        if (adListener != null) {
            // toResponseInfo keeps only one level of cause, so deeper nested errors never reach
            // the listener.
            adListener.c(errorInfo.toResponseInfo());
        }
    }
    @Override
    public final void y() {
        n4.c adListener = this.listener;
        if (adListener != null) {
            adListener.b();
        }
    }
    @Override
    public final void zzh() {
    }
    @Override
    public final void zzi() {
        n4.c adListener = this.listener;
        if (adListener != null) {
            adListener.e();
        }
    }
    @Override
    public final void zzj() {
        n4.c adListener = this.listener;
        if (adListener != null) {
            adListener.g();
        }
    }
}
