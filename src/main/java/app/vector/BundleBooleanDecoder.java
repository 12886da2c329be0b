/*
 * Combines three separate roles: a static path helper, a decoder that rebuilds a set of flag
 * indices from a Bundle, and a listener action that calls C() on the listener passed to invoke.
 */
package app.vector;

import android.os.Bundle;
import android.util.SparseBooleanArray;

import androidx.compose.ui.graphics.vector.PathBuilder;

import app.util.ConfigModuleImpl;
import app.util.ListenerList;

import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.w_2;

import java.util.ArrayList;

public final class BundleBooleanDecoder implements ListenerList.Action, f_2.a_2 {
    /**
     * Moves to (x, y), then draws a relative horizontal line of dx and a relative vertical line of
     * dy, so the pen ends at (x + dx, y + dy). For example, (2, 3, 4, 5) ends at (6, 8).
     */
    public static void moveAndStep(PathBuilder pathBuilder, float x, float y, float dx, float dy) {
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
    }

    // The set flags are stored as an integer list under the key Integer.toString(0, 36).
    @Override
    public f_2 c(Bundle bundle) {
        w_2.a_2 empty = w_2.a_2.b;
        int i = 0;
        ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList(Integer.toString(0, 36));
        w_2.a_2 result;
        // A missing list returns the static w_2.a_2.b without building anything. An empty list
        // instead builds a new w_2.a_2 over an empty SparseBooleanArray.
        if (integerArrayList == null) {
            result = w_2.a_2.b;
        } else {
            SparseBooleanArray array = new SparseBooleanArray();
            for (; i < integerArrayList.size(); i++) {
                // Each listed index is marked true, and a repeated index simply stays true. append
                // is fastest when indices ascend, and a null element throws NullPointerException
                // on unboxing.
                array.append(integerArrayList.get(i).intValue(), true);
            }
            result = new w_2.a_2(new ConfigModuleImpl(array));
        }
        return result;
    }

    @Override
    public void invoke(Object listener) {
        ((w_2.c) listener).C();
    }
}
