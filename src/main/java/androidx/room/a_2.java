/*
 * Wraps a kind code and a target so the pair can run later as a Runnable. run() switches on the
 * code and casts the target to the type that branch expects, so a mismatched pair throws
 * ClassCastException only when it runs, not when it is built. Codes 0 to 2 match exactly, and any
 * other code takes the last branch.
 */
package androidx.room;

import com.elronex.chat.ChatJavascriptInterface;
import com.elronex.stories.StoryDetailActivity;

/** Runs one of several deferred actions on {@link #b}, selected by {@link #a}. */
public final class a_2 implements Runnable {
    public final int a;
    public final Object b;

    public a_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0:
                AutoCloser.a((AutoCloser) target);
                return;
            case 1:
                ChatJavascriptInterface.a((ChatJavascriptInterface) target);
                return;
            case 2:
                ((StoryDetailActivity) target).finish();
                return;
            default:
                com.google.android.exoplayer2.source.rtsp.f_2.b((com.google.android.exoplayer2.source.rtsp.f_2) target);
                return;
        }
    }
}
