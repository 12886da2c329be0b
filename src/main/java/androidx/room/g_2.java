/*
 * Defers one action on a single target chosen by kind code. Code 0 goes to a database helper, code
 * 1 drops a session reference, and any other code calls b() on a player control view.
 */
package androidx.room;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.ui.PlayerControlView;

/** Runs one of several deferred actions on {@link #b}, selected by {@link #a}. */
public final class g_2 implements Runnable {
    public final int a;
    public final Object b;

    public g_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.d((QueryInterceptorDatabase) target);
                return;
            case 1:
                DefaultDrmSessionManager.c reference = (DefaultDrmSessionManager.c) target;
                // Case 1 acts only while the reference's c flag is false and sets c to true at the
                // end, so a second run does nothing. A null session b is skipped, but the
                // reference is still removed from its owner's n collection.
                if (!reference.c) {
                    DrmSession drmSession = reference.b;
                    if (drmSession != null) {
                        drmSession.b(reference.a);
                    }
                    reference.this$0.n.remove(reference);
                    reference.c = true;
                    return;
                }
                return;
            default:
                ((PlayerControlView) target).b();
                return;
        }
    }
}
