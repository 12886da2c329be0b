/*
 * Registers one global layout listener at most once, both on the activity window's decor view tree
 * and through a k80 helper bound to the target view. attachListener checks the attached flag, so
 * later calls do nothing.
 */
package ads.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.google.android.gms.internal.ads.j80;
import com.google.android.gms.internal.ads.k80;

public final class GlobalLayoutAttacher {
    public boolean attached = false;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public final View view;
    public Activity activity;
    public boolean detached = false;
    public boolean pendingRemoval = false;

    public GlobalLayoutAttacher(Activity activity, View targetView, ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener) {
        this.activity = activity;
        this.view = targetView;
        this.layoutListener = globalLayoutListener;
    }

    public final void attachListener() {
        // attached becomes true even when the window registration was skipped, so that step is not
        // retried on a later call.
        if (!this.attached) {
            Activity activity = this.activity;
            ViewTreeObserver.OnGlobalLayoutListener listener = this.layoutListener;
            // A null activity, window, decor view or observer skips only the window-level
            // registration. The view-level one below still runs.
            if (activity != null) {
                Window window = activity.getWindow();
                ViewTreeObserver observer = null;
                if (window != null) {
                    View windowView = window.getDecorView();
                    if (windowView != null) {
                        observer = windowView.getViewTreeObserver();
                    }
                }
                if (observer != null) {
                    observer.addOnGlobalLayoutListener(listener);
                }
            }
            j80 navigator = s4.AdServices.instance.globalLayoutHelper;
            k80 ctx = new k80(this.view, listener);
            // k80.a supplies the view's observer; when it returns null, b is not called and the
            // listener is not attached to the view.
            ViewTreeObserver ob = ctx.a();
            if (ob != null) {
                ctx.b(ob);
            }
            this.attached = true;
        }
    }
}
