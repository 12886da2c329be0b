/*
 * Runs one of two actions on its stored target by kind code. Code 0 hands a
 * QueryInterceptorDatabase to its static e helper. Any other code casts the target to the player
 * UI view and calls f(false) on it.
 */
package androidx.room;

/** Runs one of several deferred actions on {@link #b}, selected by {@link #a}. */
public final class m_2 implements Runnable {
    public final int a;
    public final Object b;

    public m_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.e((QueryInterceptorDatabase) target);
                return;
            default:
                com.google.android.exoplayer2.ui.b_2 view = (com.google.android.exoplayer2.ui.b_2) target;
                int ignored = com.google.android.exoplayer2.ui.b_2.t0;
                view.f(false);
                return;
        }
    }
}
