/*
 * Runs one of several deferred actions on a target, chosen by the integer type set at
 * construction. Type 0 executes a scheduled task, 1 sends a ConnectionResult to a connection
 * handler, 2 resolves a shared flag once under a lock, 3 calls d on a controller if one exists, 4
 * passes a field to kn1.a with true, 5 ensures a placeholder view sits in a container, and any
 * other code destroys the target. The target must match the type its code expects, or the cast
 * throws ClassCastException.
 */
package ads.core;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.b90;
import com.google.android.gms.internal.ads.fv0;
import com.google.android.gms.internal.ads.hg0;
import com.google.android.gms.internal.ads.kc0;
import com.google.android.gms.internal.ads.kn1;
import com.google.android.gms.internal.ads.n9_2;
import com.google.android.gms.internal.ads.op;
import com.google.android.gms.internal.ads.s80;
import com.google.android.gms.internal.ads.ut1;
import com.google.android.gms.internal.ads.y90;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ScheduledTask task = (ScheduledTask) this.target;
                Thread thread = Thread.currentThread();
                // getClass() throws NullPointerException on a null task before execute runs.
                task.getClass();
                task.execute();
                return;
            case 1:
                m5.ConnectionCallback clientLib = ((m5.ConnectionTask) this.target).callback;
                ConnectionResult result = new ConnectionResult(4);
                ((m5.ConnectionHandler) clientLib).onConnectionResult(result);
                return;
            case 2:
                // Resolves the flag once; other threads wait on the shared condition.
                if (((n9_2) this.target).b == null) {
                    synchronized (n9_2.c) {
                        // b is checked again under the lock, so only the first thread to get here
                        // resolves it and later ones reuse the stored value.
                        if (((n9_2) this.target).b == null) {

                            boolean enabled = false;
                            try {
                                // An IllegalStateException from the flag read leaves it false.
                                enabled = ((Boolean) op.Q1.d()).booleanValue();
                            } catch (IllegalStateException e) {
                            }
                            if (enabled) {
                                try {
                                    // The ut1.a result goes into the static d. Any throwable here
                                    // makes the resolved value false.
                                    n9_2.d = ut1.a(((n9_2) this.target).a.a, "ADSHIELD");
                                } catch (Throwable th) {
                                    enabled = false;
                                }
                            } else {
                                enabled = false;
                            }
                            ((n9_2) this.target).b = enabled;

                            // open() runs only after b is assigned, so anything waiting on c sees
                            // the resolved value.
                            n9_2.c.open();
                        }
                    }
                }
                return;
            case 3:
                s80 controller = ((y90) this.target).x;
                if (controller != null) {
                    ((b90) controller).d();
                }
                return;
            case 4:
                kn1.a(((hg0) this.target).a, true);
                return;
            case 5:
                fv0 container = (fv0) this.target;
                if (container.x == null) {
                    container.x = new View(container.c.getContext());
                    // -1 is MATCH_PARENT, so the placeholder spans the container's width with zero
                    // height. It is created only once.
                    container.x.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
                }
                // The view is added only when the container is not already its parent, so it is
                // never added twice. If it belongs to another parent, addView throws
                // IllegalStateException.
                if (container.c != container.x.getParent()) {
                    container.c.addView(container.x);
                }
                return;
            // Every code other than 0 to 5 ends up here, so the target must be a kc0.
            default:
                ((kc0) this.target).destroy();
                return;
        }
    }
}
