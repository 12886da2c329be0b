/*
 * Pairs a kind code with a target and an argument for later execution. When the code is 0, run()
 * passes a List to the split listener wrapper's static a. For any other code, it passes a
 * ThemeDimensions value to FirebaseMessaging's static j. Both casts happen only inside run().
 */
package androidx.window.embedding;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

import app.theme.ThemeDimensions;

/** Runs one of several deferred actions on {@link #b} and {@link #c}, selected by {@link #a}. */
public final class f_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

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
                ExtensionEmbeddingBackend.SplitListenerWrapper.a((ExtensionEmbeddingBackend.SplitListenerWrapper) target, (List) argument);
                return;
            default:
                FirebaseMessaging.j((FirebaseMessaging) target, (ThemeDimensions) argument);
                return;
        }
    }
}
