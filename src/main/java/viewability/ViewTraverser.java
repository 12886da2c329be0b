/*
 * Contract for reporting a view's state as JSON and passing its children to a visitor.
 */
package viewability;

import android.view.View;

import org.json.JSONObject;

public interface ViewTraverser {
    /**
     * Empty marker; the traversers here cast it to TreeWalker.
     */
    interface ViewVisitor {
    }

    JSONObject getViewInfo(View view);

    void traverse(
        View view, JSONObject info, ViewVisitor visitor, boolean isRootView, boolean visitorFlag);
}
