/*
 * Supplies a listener action that calls onFlagChanged() on a LoginStateController, plus a static
 * helper that finishes a triangle on a PathBuilder.
 */
package app.vector;

import androidx.compose.ui.graphics.vector.PathBuilder;

import app.ui2.LoginStateController;
import app.util.ListenerList;

import java.util.List;

public final class ClosePathListener implements ListenerList.Action {
    // The constructor arguments are not kept.
    public ClosePathListener(LoginStateController.Event event, boolean flag) {
    }

    /**
     * Draws lines to (x1, y1) and (x2, y2), closes back to the current subpath's start, and
     * returns the builder's node list. The starting point is whatever the builder already holds.
     */
    public static List closeTriangle(PathBuilder pathBuilder, float x1, float y1, float x2, float y2) {
        pathBuilder.lineTo(x1, y1);
        pathBuilder.lineTo(x2, y2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    @Override
    public void invoke(Object listener) {
        ((LoginStateController) listener).onFlagChanged();
    }
}
