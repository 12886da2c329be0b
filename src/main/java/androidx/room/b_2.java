package androidx.room;

import com.elronex.chat.ChatJavascriptInterface;

/** Runs one of several deferred actions on {@link #b}, selected by {@link #a}. */
public final class b_2 implements Runnable {
    public final int a;
    public final Object b;

    /**
     * Only kind 0 is distinct; every other kind, including negatives, runs the default branch.
     */
    public b_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            // A target of the wrong type throws ClassCastException only when run() executes.
            case 0:
                AutoCloser.b((AutoCloser) target);
                return;
            default:
                ChatJavascriptInterface.b((ChatJavascriptInterface) target);
                return;
        }
    }
}
