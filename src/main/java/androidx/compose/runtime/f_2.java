/*
 * A listener event that tells each EventListener a value changed; its constructor ignores its
 * arguments. Also joins a prefix, a number and a suffix.
 */
package androidx.compose.runtime;

import com.google.android.exoplayer2.util.ListenerSet;

import app.ui2.EventListener;

public final class f_2 implements ListenerSet.Event {
    public f_2(EventListener.EventInfo eventInfo, int value) {}

    public static String a(String prefix, int number, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }

    @Override
    public void invoke(Object listener) {
        ((EventListener) listener).onValueChanged();
    }
}
