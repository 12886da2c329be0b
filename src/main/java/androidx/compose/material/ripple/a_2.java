/*
 * A Runnable that stores a kind and a view and, when run, performs one of two updates on that
 * view.
 */
package androidx.compose.material.ripple;

import android.view.View;

import com.google.android.exoplayer2.ui.d_2;

public final class a_2 implements Runnable {
    /**
     * A kind of 0 selects the RippleHostView update; any other value treats the view as d_2 and
     * calls o().
     */
    public final int a;
    public final View b;

    public a_2(int kind, View view) {
        a = kind;
        b = view;
    }

    // The kind selects which view is updated.
    @Override
    public final void run() {
        int kind = a;
        View view = this.b;
        switch (kind) {
            case 0:
                RippleHostView.a((RippleHostView) view);
                return;
            default:
                // If the view is not a d_2, this cast throws ClassCastException.
                d_2 target = (d_2) view;
                float[] values = d_2.Y0;
                target.o();
                return;
        }
    }
}
