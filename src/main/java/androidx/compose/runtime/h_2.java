/*
 * Rebuilds an m_2 format from a Bundle by filling an m_2.a_2 builder one field at a time and then
 * constructing it. The same class is a listener event that signals a state change, and it has a
 * five-part string joiner. Scalar keys come from m_2.d(n), and the numbered byte arrays use
 * m_2.e(i). Missing strings, ints, longs, floats and metadata take the matching field of the
 * default m_2.h0. Missing drm data and the raw byte array become null, and the color info stays as
 * the builder started.
 */
package androidx.compose.runtime;

import android.os.Bundle;

import com.google.android.exoplayer2.m_2;
import com.google.android.exoplayer2.w_2;

import d3.Metadata;

import com.google.android.exoplayer2.util.BundleUtil;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;

import j4.ColorInfo;

import java.util.ArrayList;

import app.ui2.EventListener;

public final class h_2 implements com.google.android.exoplayer2.f_2.a_2, ListenerSet.Event {
    public h_2() {}

    public static String a(String prefix, int first, String separator, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).append(suffix).toString();
    }

    // Reads each field from the bundle and falls back to the default format's value.
    @Override
    public com.google.android.exoplayer2.f_2 c(Bundle bundle) {
        m_2.a_2 builder = new m_2.a_2();
        if (bundle != null) {
            ClassLoader classLoader = BundleUtil.class.getClassLoader();
            int sdkVersion = Util.sdkVersion;
            // The class loader is set before any read so that getParcelable can unmarshal the
            // metadata and drm entries.
            bundle.setClassLoader(classLoader);
        }
        String firstString = bundle.getString(m_2.d(0));
        String firstDefault = m_2.h0.a;
        if (firstString == null) {
            firstString = firstDefault;
        }
        builder.a = firstString;
        String secondString = bundle.getString(m_2.d(1));
        String secondDefault = m_2.h0.b;
        if (secondString == null) {
            secondString = secondDefault;
        }
        builder.b = secondString;
        String thirdString = bundle.getString(m_2.d(2));
        String thirdDefault = m_2.h0.c;
        builder.c = thirdString == null ? thirdDefault : thirdString;
        builder.d = bundle.getInt(m_2.d(3), m_2.h0.d);
        builder.e = bundle.getInt(m_2.d(4), m_2.h0.t);
        builder.f = bundle.getInt(m_2.d(5), m_2.h0.x);
        builder.g = bundle.getInt(m_2.d(6), m_2.h0.y);
        String fourthString = bundle.getString(m_2.d(7));
        String fourthDefault = m_2.h0.J;
        if (fourthString == null) {
            fourthString = fourthDefault;
        }
        builder.h = fourthString;
        Metadata metadata = (Metadata) bundle.getParcelable(m_2.d(8));
        Metadata defaultMetadata = m_2.h0.K;
        if (metadata == null) {
            metadata = defaultMetadata;
        }
        builder.i = metadata;
        String fifthString = bundle.getString(m_2.d(9));
        String fifthDefault = m_2.h0.L;
        if (fifthString == null) {
            fifthString = fifthDefault;
        }
        builder.j = fifthString;
        String sixthString = bundle.getString(m_2.d(10));
        String sixthDefault = m_2.h0.M;
        builder.k = sixthString == null ? sixthDefault : sixthString;
        builder.l = bundle.getInt(m_2.d(11), m_2.h0.N);
        int i = 0;
        // Keys jump from d(11) to d(13); the list entries between them use m_2.e(i) keys instead.
        ArrayList list = new ArrayList<>();
        // Collects the numbered byte arrays until the first missing entry.
        while (true) {
            // For example, arrays at e(0) and e(1) with e(2) missing give a two-item list. The
            // first gap ends the scan, so any entries after it are ignored, and with no entries
            // the list is empty.
            byte[] byteArray = bundle.getByteArray(m_2.e(i));
            if (byteArray == null) {
                break;
            }
            list.add(byteArray);
            i++;
        }
        builder.m = list;
        // Missing drm data sets this field to null, since it has no h0 default.
        builder.n = (com.google.android.exoplayer2.drm.b_2) bundle.getParcelable(m_2.d(13));
        builder.o = bundle.getLong(m_2.d(14), m_2.h0.Q);
        builder.p = bundle.getInt(m_2.d(15), m_2.h0.R);
        builder.q = bundle.getInt(m_2.d(16), m_2.h0.S);
        builder.r = bundle.getFloat(m_2.d(17), m_2.h0.T);
        builder.s = bundle.getInt(m_2.d(18), m_2.h0.U);
        builder.t = bundle.getFloat(m_2.d(19), m_2.h0.V);
        // A missing raw byte array sets this field to null, since it has no h0 default.
        builder.u = bundle.getByteArray(m_2.d(20));
        builder.v = bundle.getInt(m_2.d(21), m_2.h0.X);
        Bundle nestedBundle = bundle.getBundle(m_2.d(22));
        // The color info is rebuilt only when its nested bundle exists; otherwise builder.w keeps
        // its initial value.
        if (nestedBundle != null) {
            builder.w = (ColorInfo) ColorInfo.CREATOR.c(nestedBundle);
        }
        builder.x = bundle.getInt(m_2.d(23), m_2.h0.Z);
        builder.y = bundle.getInt(m_2.d(24), m_2.h0.a0);
        builder.z = bundle.getInt(m_2.d(25), m_2.h0.b0);
        builder.A = bundle.getInt(m_2.d(26), m_2.h0.c0);
        builder.B = bundle.getInt(m_2.d(27), m_2.h0.d0);
        builder.C = bundle.getInt(m_2.d(28), m_2.h0.e0);
        builder.D = bundle.getInt(m_2.d(29), m_2.h0.f0);
        // The format is built from every builder field set above, so a new field must be read
        // before this line.
        return new m_2(builder);
    }

    @Override
    public void invoke(Object listener) {
        ((EventListener) listener).onStateChanged();
    }

    /**
     * The arguments are ignored, so this event acts like the no-argument one.
     */
    public h_2(EventListener.EventInfo eventInfo, w_2.a_2 value) {}
}
