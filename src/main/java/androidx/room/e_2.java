/*
 * Holds a kind code and a target. When run, it casts the target to the type its code selects and
 * performs that branch's single action. Codes 0 to 2 match exactly, and others take the last
 * branch.
 */
package androidx.room;

import com.google.android.exoplayer2.source.q_2;
import com.google.firebase.installations.FirebaseInstallations;

import app.omid.ToggleRow;

/** Runs one of several deferred actions on {@link #b}, selected by {@link #a}. */
public final class e_2 implements Runnable {
    public final int a;
    public final Object b;

    public e_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.A((QueryInterceptorDatabase) target);
                return;
            case 1:
                com.google.android.exoplayer2.source.m_2 source = (com.google.android.exoplayer2.source.m_2) target;
                // Case 1 calls the source's callback R with the source itself only while its m0
                // field is false. Once m0 is true, running this does nothing.
                if (!source.m0) {
                    q_2.a_2 callback = source.R;
                    callback.i(source);
                    return;
                }
                return;
            case 2:
                ((ToggleRow) target).animator.start();
                return;
            default:
                FirebaseInstallations.b((FirebaseInstallations) target);
                return;
        }
    }
}
