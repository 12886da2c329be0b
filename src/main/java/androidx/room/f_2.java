/*
 * Defers a call that needs both a target and an argument. run() picks the branch by kind code,
 * casts the two objects to that branch's types and hands them to a static helper. Codes 0 to 2
 * match exactly, and any other code takes the last branch.
 */
package androidx.room;

import android.app.Activity;

import com.elronex.ActivityLifecycleListener;
import com.elronex.banner.AppBannerModule;
import com.elronex.banner.AppBannerPopup;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;

/** Runs one of several deferred actions on {@link #b} and {@link #c}, selected by {@link #a}. */
public final class f_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * Arguments arrive as kind, target, argument. This is the reverse of the one-object wrappers,
     * which take the target before the kind.
     */
    public f_2(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        Object argument = this.c;
        Object target = this.b;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.x((QueryInterceptorDatabase) target, (String) argument);
                return;
            case 1:
                ActivityLifecycleListener.a((ActivityLifecycleListener) target, (Activity) argument);
                return;
            case 2:
                AppBannerModule.h((AppBannerModule) target, (AppBannerPopup) argument);
                return;
            default:
                ((AdsMediaSource.a_2) target).getClass();
                int unused = AdsMediaSource.L;
                throw null;
        }
    }
}
