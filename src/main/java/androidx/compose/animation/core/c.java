/*
 * Gathers several unrelated callbacks in one class with no fields. It covers a tab setup hook
 * passed on to InboxDetailActivity, an interpolator, a consumer, and a restorer that rebuilds a
 * w_2.d_2 position record from a Bundle. It also has a static helper that opens Compose groups.
 * Since nothing is shared, each method works on its own.
 */
package androidx.compose.animation.core;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.constraintlayout.core.state.Interpolator;

import com.elronex.inbox.InboxDetailActivity;
import com.google.android.exoplayer2.q_2;
import com.google.android.exoplayer2.source.p_2;
import com.google.android.exoplayer2.w_2;
import com.google.android.material.tabs.TabLayout;

public final class c implements Interpolator, com.google.android.material.tabs.e_2.b_2,
        com.google.android.exoplayer2.f_2.a_2, i4.Consumer {

    /**
     * The remembered value is read inside both new groups; the caller must close the two groups,
     * inner one first.
     */
    public static Object b(Composer composer, int key, int nestedKey) {
        composer.startReplaceableGroup(key);
        composer.startReplaceableGroup(nestedKey);
        return composer.rememberedValue();
    }

    @Override
    public void a(TabLayout.g_2 tab, int position) {
        InboxDetailActivity.m(tab, position);
    }

    /**
     * Any argument that is not a p_2.b_2 fails with ClassCastException before a() is called on its
     * b field.
     */
    @Override
    public void accept(Object obj) {
        ((p_2.b_2) obj).b.a();
    }

    @Override
    public float getInterpolation(float fraction) {
        // The fraction goes to Transition.c unchanged, and its result is the interpolated value.
        return androidx.constraintlayout.core.state.Transition.c(fraction);
    }

    // Rebuilds the position description from the bundle; missing entries use the defaults.
    @Override
    public com.google.android.exoplayer2.f_2 c(Bundle bundle) {
        int firstIndex = bundle.getInt(w_2.d_2.a(0), -1);
        Bundle itemBundle = bundle.getBundle(w_2.d_2.a(1));
        // The item is rebuilt only when its nested bundle is present; a missing bundle leaves it
        // null.
        q_2 item = itemBundle == null ? null : (q_2) q_2.y.c(itemBundle);
        int secondIndex = bundle.getInt(w_2.d_2.a(2), -1);
        // A missing position reads as -9223372036854775807, one above Long.MIN_VALUE, while a
        // missing index reads as -1.
        long firstPosition = bundle.getLong(w_2.d_2.a(3), -9223372036854775807L);
        long secondPosition = bundle.getLong(w_2.d_2.a(4), -9223372036854775807L);
        int thirdIndex = bundle.getInt(w_2.d_2.a(5), -1);
        int fourthIndex = bundle.getInt(w_2.d_2.a(6), -1);
        // Keys 0 through 6 fill the fields in the order read above; the first and fourth
        // constructor arguments are always null here.
        return new w_2.d_2(null, firstIndex, item, null, secondIndex, firstPosition, secondPosition, thirdIndex, fourthIndex);
    }
}
