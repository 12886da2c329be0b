/*
 * Gives typed access to the my-brand layout's root LinearLayout, its TabLayout and its ViewPager2.
 * Both inflate overloads end in bind, which can also wrap a view that was inflated elsewhere. The
 * one-argument inflate passes a null parent and no attaching, so it returns the view detached.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.consent.TORR.StZ.R
import com.google.android.material.tabs.TabLayout

/**
 * View binding of `fragment_mybrand.xml`: the my-brand tab's tab bar and the pager under it.
 */
class FragmentMybrandBinding private constructor(
    private val rootView: LinearLayout,
    val myBrandTabLayout: TabLayout,
    val myBrandViewPager: ViewPager2,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentMybrandBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): FragmentMybrandBinding {
            val root = inflater.inflate(R.layout.fragment_mybrand, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Throws ClassCastException if the root is not a LinearLayout, and
         * IllegalArgumentException if either ID is absent below it.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentMybrandBinding =
            FragmentMybrandBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.my_brand_tab_layout),
                ViewCompat.requireViewById(rootView, R.id.my_brand_view_pager),
            )
    }
}
