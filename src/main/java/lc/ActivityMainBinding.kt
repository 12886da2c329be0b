/*
 * Wraps the inflated main activity layout with typed references to its views; inflate builds the
 * views, and bind looks each child up by id once so callers need no later lookups.
 */
package lc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import app.consent.TORR.StZ.R
import databinding.ToolbarWrapper

/**
 * View binding of `activity_main.xml`: the app bar, the activity's nav host and the splash image above it.
 */
class ActivityMainBinding private constructor(
    private val rootView: LinearLayout,
    val toolbarWrapper: ToolbarWrapper,
    val appNavHostFragment: FragmentContainerView,
    val splashImage: ImageView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): ActivityMainBinding {
            // Inflates without attaching and adds the root afterwards when asked; with a null
            // parent no layout params come from it.
            val root = inflater.inflate(R.layout.activity_main, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Throws when the root is not a LinearLayout or when any of the three ids is missing, so
         * the layout and this binding must change together.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityMainBinding =
            ActivityMainBinding(
                rootView as LinearLayout,
                ToolbarWrapper.bind(ViewCompat.requireViewById<View>(rootView, R.id.toolbar_wrapper)),
                ViewCompat.requireViewById<FragmentContainerView>(rootView, R.id.app_nav_host_fragment),
                ViewCompat.requireViewById<ImageView>(rootView, R.id.splash_image),
            )
    }
}
