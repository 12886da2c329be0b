package androidx.room;

import com.elronex.banner.AppBannerModule;

/** Runs one of several deferred actions on {@link #b}, selected by {@link #a}. */
public final class o_2 implements Runnable {
    public final int a;
    public final Object b;

    public o_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object target = this.b;
        // The kind is read straight from the field; any value but 0 runs the AppBannerModule
        // branch.
        switch (this.a) {
            case 0:
                QueryInterceptorDatabase.u((QueryInterceptorDatabase) target);
                return;
            default:
                AppBannerModule.j((AppBannerModule) target);
                return;
        }
    }
}
