/*
 * Provides a listener action that calls onItemChanged() on a LoginStateController, and a static
 * helper that builds a one-segment path.
 */
package app.vector;

import androidx.compose.ui.graphics.vector.PathBuilder;

import app.ui2.LoginStateController;
import app.util.ListenerList;

import com.google.android.exoplayer2.e0_2;

public final class LineToListener implements ListenerList.Action {
    // The constructor arguments are not kept.
    public LineToListener(LoginStateController.Event event, e0_2 item) {
    }

    /**
     * Returns a new builder holding a move to (x1, y1) and an absolute line to (x2, y2), so any
     * further segment continues from (x2, y2).
     */
    public static PathBuilder linePath(float x1, float y1, float x2, float y2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x1, y1);
        pathBuilder.lineTo(x2, y2);
        return pathBuilder;
    }

    @Override
    public void invoke(Object listener) {
        ((LoginStateController) listener).onItemChanged();
    }
}
