/*
 * Starting point of a view tree walk. It collects the root views of all visible ad session views
 * and hands each one, in ascending Z order, to the visitor, with a delegate traverser for their
 * children. Its own view info has zero position and size and carries only a noOutputDevice flag. A
 * view counts as visible when it is attached and shown and nothing up its parent chain has zero
 * alpha.
 */
package viewability;

import android.app.UiModeManager;
import android.view.View;

import com.google.android.gms.internal.ads.h6_2;

import adsession.AdSession;
import adsession.DeviceCategory;
import adsession.OutputDeviceStatus;

import logging.ErrorLogger;

import omidutils.JsonUtils;
import omidutils.OutputDeviceTracker;

import registry.AdSessionRegistry;

import walker.TreeWalker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class RootViewTraverser implements ViewTraverser {
    /**
     * Used for every level below the root views.
     */
    public final ViewTraverser delegate;

    public RootViewTraverser(ViewGroupTraverser delegate) {
        this.delegate = delegate;
    }

    @Override
    public JSONObject getViewInfo(View view) {
        // Roots report no geometry; only the output device flag is added.
        JSONObject jsonObject = JsonUtils.createViewState(0, 0, 0, 0);
        UiModeManager uiModeManager = h6_2.d;
        DeviceCategory deviceCategory;
        if (uiModeManager != null) {
            int currentModeType = uiModeManager.getCurrentModeType();
            if (currentModeType == 1) { // UI_MODE_TYPE_NORMAL
                deviceCategory = DeviceCategory.MOBILE;
            } else if (currentModeType == 4) { // UI_MODE_TYPE_TELEVISION
                deviceCategory = DeviceCategory.CTV;
            } else {
                deviceCategory = DeviceCategory.OTHER;
            }
        } else {
            // Without a UiModeManager the category falls back to OTHER, so the flag ends up false.
            deviceCategory = DeviceCategory.OTHER;
        }
        // The output device status only counts on connected TVs
        OutputDeviceStatus outputDeviceStatus = deviceCategory != DeviceCategory.CTV
                ? OutputDeviceStatus.UNKNOWN
                : OutputDeviceTracker.outputDeviceStatus;
        // True only on a CTV whose tracked status is NOT_DETECTED.
        boolean noOutputDevice = outputDeviceStatus == OutputDeviceStatus.NOT_DETECTED;
        try {
            jsonObject.put("noOutputDevice", noOutputDevice);
        } catch (JSONException e) {
            ErrorLogger.logError("Error with setting output device status", e);
        }
        return jsonObject;
    }

    @Override
    public void traverse(
        View view, JSONObject info, ViewVisitor visitor, boolean isRootView, boolean visitorFlag) {
        ArrayList<View> rootViews = new ArrayList<>();

        AdSessionRegistry sessionRegistry = AdSessionRegistry.instance;
        if (sessionRegistry != null) {
            Collection<AdSession> adSessions = sessionRegistry.getAdSessions();
            // Identity map used as a set of the root views already collected
            IdentityHashMap<View, View> identityHashSet = new IdentityHashMap<>(adSessions.size() * 2 + 3);

            Iterator<AdSession> it = adSessions.iterator();

            while (it.hasNext()) {
                // A session whose view has been collected, or whose view fails isVisible, adds no
                // root.
                View view2 = it.next().viewRef.get();
                if (view2 != null && isVisible(view2)) {
                    View rootView = view2.getRootView();

                    // Several sessions can share one root, and the identity check adds it only
                    // once.
                    if (rootView != null && !identityHashSet.containsKey(rootView)) {
                        identityHashSet.put(rootView, rootView);
                        float currentItemTranslationZ = rootView.getZ();

                        // Keep the root views ordered by ascending Z
                        int i = 0;
                        // Scans past every view whose Z is less than or equal to the new one, so
                        // views with equal Z keep insertion order. For example, Zs [0, 2] plus a
                        // new 2 insert at index 2, giving [0, 2, 2].
                        while (true) {
                            if (i >= rootViews.size()) {
                                break;
                            } else if (((View) rootViews.get(i)).getZ() > currentItemTranslationZ) {
                                break;
                            } else {
                                i++;
                            }
                        }
                        rootViews.add(i, rootView);
                    }
                }
            }
        }

        // With no registry, rootViews is empty and nothing is walked.
        for (View view3 : rootViews) {
            ViewTraverser viewTraverser = this.delegate;
            ((TreeWalker) visitor).walkView(view3, viewTraverser, info, visitorFlag);
        }
    }

    // A view is visible when it is attached, shown and no view up its parent chain is fully transparent.
    static boolean isVisible(View view) {
        if (!view.isAttachedToWindow() || !view.isShown()) {
            return false;
        }

        for (View view2 = view; view2 != null; view2 = (View) view2.getParent()) {
            // Zero alpha anywhere up the chain hides the view.
            if (view2.getAlpha() == 0.0f) {
                return false;
            }
            // The top view's parent is a ViewParent that isn't a View, so returning here keeps the
            // cast in the loop header from throwing.
            if (!(view2.getParent() instanceof View)) {
                return true;
            }
        }
        return true;
    }
}
