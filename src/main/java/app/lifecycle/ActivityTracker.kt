package app.lifecycle

import activity.ActivityProvider
import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.WeakHashMap

/**
 * Tracks the started activities of the application, so code outside an Activity
 * can get hold of one.
 */
class ActivityTracker(
    application: Application,
) : ActivityProvider {

    // Started activities; weak keys so a tracked activity can still be collected.
    private val activities = WeakHashMap<Activity, Boolean>()

    /**
     * Registered at construction, so activities started earlier are only seen after they start
     * again.
     */
    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {
                // Only started activities are kept and each value is always true.
                activities[activity] = true
            }

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {
                // Removed on stop so getActivity never returns a stopped activity.
                activities.remove(activity)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** A started activity, or null when none is started. */
    override fun getActivity(): Activity? =
        activities.entries.firstOrNull { (activity, isActive) -> activity != null && isActive }?.key
}
