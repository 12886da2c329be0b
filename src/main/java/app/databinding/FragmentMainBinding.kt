/*
 * Binds the main screen's layout. inflate creates the view tree, and bind looks up the app bar
 * wrapper, the nav host container and the bottom navigation by id. The root must be a
 * LinearLayout.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import app.consent.TORR.StZ.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import databinding.ToolbarWrapper

/**
 * View binding of `fragment_main.xml`: the main screen's app bar, the container of the tabs' nav hosts and the tab bar.
 */
class FragmentMainBinding private constructor(
    private val rootView: LinearLayout,
    val toolbarWrapper: ToolbarWrapper,
    val navHostFragment: FragmentContainerView,
    val bottomNavigation: BottomNavigationView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * With no parent, the root's layout_ attributes from the XML are not applied.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentMainBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): FragmentMainBinding {
            // Always inflated unattached, so bind gets the inflated root rather than the parent;
            // attaching is then done by hand.
            val root = inflater.inflate(R.layout.fragment_main, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * requireViewById throws IllegalArgumentException when an id is absent, so a missing view
         * fails here.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentMainBinding =
            FragmentMainBinding(
                rootView as LinearLayout,
                ToolbarWrapper.bind(ViewCompat.requireViewById<View>(rootView, R.id.toolbar_wrapper)),
                ViewCompat.requireViewById<FragmentContainerView>(rootView, R.id.nav_host_fragment),
                ViewCompat.requireViewById<BottomNavigationView>(rootView, R.id.bottom_navigation),
            )
    }
}
