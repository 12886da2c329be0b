/*
 * Serves three roles with no state. As an extractor factory it returns a single StreamExtractor
 * for any uri and header map. As a restorer it rebuilds an o_2 from a Bundle. As a listener event
 * it reports that values changed. Because nothing is stored, instances can be swapped freely.
 */
package androidx.compose.runtime;

import android.net.Uri;
import android.os.Bundle;

import b3.StreamExtractor;

import com.google.android.exoplayer2.o_2;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.Map;

import app.ui2.EventListener;

import q2.Extractor;
import q2.ExtractorFactory;

public final class i_2 implements com.google.android.exoplayer2.f_2.a_2, ExtractorFactory, ListenerSet.Event {
    public i_2() {}

    public static StringBuilder d(String prefix, int first, String separator, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).append(suffix);
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return a();
    }

    // Expects the type entry to be 0; the flag entry decides whether the second value is read.
    @Override
    public com.google.android.exoplayer2.f_2 c(Bundle bundle) {
        // checkArgument throws IllegalArgumentException unless key 0 holds 0; a missing entry
        // reads as -1 and fails.
        Assertions.checkArgument(bundle.getInt(o_2.a(0), -1) == 0);
        // When key 1 is false or absent, the no-argument o_2 is built and key 2 is never read;
        // when key 1 is true, key 2 defaults to false.
        return bundle.getBoolean(o_2.a(1), false) ? new o_2(bundle.getBoolean(o_2.a(2), false)) : new o_2();
    }

    @Override
    public void invoke(Object listener) {
        ((EventListener) listener).onValuesChanged();
    }

    public Extractor[] a() {
        // Each call builds a new array with a new extractor, so callers never share instances.
        return new Extractor[]{new StreamExtractor()};
    }

    public i_2(EventListener.EventInfo eventInfo, int first, int second) {}
}
