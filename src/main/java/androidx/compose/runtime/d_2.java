/*
 * A callback object with no state, used both as a listener event and as an identity-like function.
 * It also reports composition runtime errors and returns the exception for the caller to throw.
 */
package androidx.compose.runtime;

import com.google.android.exoplayer2.util.ListenerSet;

import kotlin.KotlinNothingValueException;

import app.ui2.EventListener;

import n2.Counters;

import y2.Record;

import y7.Function;

public final class d_2 implements ListenerSet.Event, Function {
    public d_2() {}

    // Reports the error; the caller throws the returned exception.
    public static KotlinNothingValueException a(String message) {
        ComposerKt.composeRuntimeError(message.toString());
        return new KotlinNothingValueException();
    }

    @Override
    public void invoke(Object listener) {
        // Each listener gets the received callback before the applied one.
        EventListener eventListener = (EventListener) listener;
        eventListener.onCountersReceived();
        eventListener.onCountersApplied();
    }

    @Override
    public Object apply(Object obj) {
        return (Record) obj;
    }

    /**
     * Both arguments are ignored, so this builds the same stateless event as the no-argument
     * constructor.
     */
    public d_2(EventListener.EventInfo eventInfo, Counters counters) {}
}
