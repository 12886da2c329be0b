package androidx.room;

import app.omid.ToggleRow;

/** Runs one of several deferred actions on {@link #b}, selected by {@link #a}. */
public final class j implements Runnable {
    public final int a;
    public final Object b;

    /**
     * Kind 0 is the only distinct value; any other kind sets the target ToggleRow to state 2.
     */
    public j(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.w((QueryInterceptorDatabase) target);
                return;
            default:
                ((ToggleRow) target).setState(2);
                return;
        }
    }
}
