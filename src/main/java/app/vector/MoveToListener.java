/*
 * Provides a listener action that calls onValueChanged() on a LoginStateController, and a static
 * helper that returns a new PathBuilder whose only node moves to (x, y).
 */
package app.vector;

import androidx.compose.ui.graphics.vector.PathBuilder;

import app.ui2.LoginStateController;
import app.util.ListenerList;

public final class MoveToListener implements ListenerList.Action {
    // The constructor arguments are not kept.
    public MoveToListener(LoginStateController.Event event, long value) {
    }

    public static PathBuilder pathStartingAt(float x, float y) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        return pathBuilder;
    }

    @Override
    public void invoke(Object listener) {
        ((LoginStateController) listener).onValueChanged();
    }
}
