/*
 * Reports a view's screen position and size as JSON and walks a ViewGroup's direct children,
 * either in child order or grouped by ascending Z. It passes itself to the visitor, so deeper
 * levels follow the same rules.
 */
package viewability;

import android.view.View;
import android.view.ViewGroup;

import walker.TreeWalker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class ViewGroupTraverser implements ViewTraverser {
    /**
     * Reused by every getViewInfo call, which overwrites it.
     */
    public final int[] location = new int[2];

    @Override
    public JSONObject getViewInfo(View view) {
        if (view == null) {
            return JsonUtils.createViewState(0, 0, 0, 0);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        view.getLocationOnScreen(location);
        return JsonUtils.createViewState(location[0], location[1], width, height);
    }

    @Override
    public void traverse(
        View view,
        JSONObject jSONObject,
        ViewVisitor viewVisitor,
        boolean sortByZ,
        boolean visitorFlag) {
        // Leaf views have no children to visit.
        if (!(view instanceof ViewGroup)) {
            return;
        }

        ViewGroup viewGroup = (ViewGroup) view;

        if (!sortByZ) {
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                ((TreeWalker) viewVisitor).walkView(viewGroup.getChildAt(i), this, jSONObject, visitorFlag);
            }
            return;
        }

        // Group the children by Z and visit the groups from the lowest Z up
        HashMap<Float, ArrayList<View>> map = new HashMap<Float, ArrayList<View>>();

        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            View childAt = viewGroup.getChildAt(i);
            // Float keys compare by bits, so 0.0f and -0.0f form separate groups, and the sort
            // puts -0.0f first.
            ArrayList<View> viewzGroup = map.get(Float.valueOf(childAt.getZ()));
            if (viewzGroup == null) {
                viewzGroup = new ArrayList<View>();
                map.put(Float.valueOf(childAt.getZ()), viewzGroup);
            }
            viewzGroup.add(childAt);
        }
        ArrayList<Float> arrayList = new ArrayList<>(map.keySet());
        // Within one Z the children keep their index order. For example, Zs [1, 0, 1] visit child
        // 1, then child 0, then child 2.
        Collections.sort(arrayList);

        for (Float f : arrayList) {
            Iterator it2 = ((ArrayList) map.get(f)).iterator();
            while (it2.hasNext()) {
                ((TreeWalker) viewVisitor).walkView((View) it2.next(), this, jSONObject, visitorFlag);
            }
        }
    }
}
