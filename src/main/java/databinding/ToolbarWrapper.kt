/*
 * Wraps the app bar's root LinearLayout and five children: the MaterialToolbar, the divider, the
 * logo, the notification icon and the Lottie notification animation. inflate creates the view and
 * hands it to bind. Callers can also use bind on a view that is already part of another layout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.consent.TORR.StZ.R
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.MaterialToolbar

/**
 * View binding of `toolbar_wrapper.xml`, the app bar included by `activity_main.xml` and `fragment_main.xml`.
 */
class ToolbarWrapper private constructor(
    private val rootView: LinearLayout,
    val toolbar: MaterialToolbar,
    val divider: ImageView,
    val logoView: ImageView,
    val notificationIcon: ImageView,
    val notificationAnimation: LottieAnimationView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ToolbarWrapper = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): ToolbarWrapper {
            // The parent is used only for layout params. The view joins the parent only when
            // attachToParent is true, and with a null parent it stays detached either way.
            val root = inflater.inflate(R.layout.toolbar_wrapper, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Explicit type arguments pin each lookup to the field's type, so a view of another class
         * under that ID fails the cast. A missing ID throws IllegalArgumentException.
         */
        @JvmStatic
        fun bind(rootView: View): ToolbarWrapper =
            ToolbarWrapper(
                rootView as LinearLayout,
                ViewCompat.requireViewById<MaterialToolbar>(rootView, R.id.toolbar),
                ViewCompat.requireViewById<ImageView>(rootView, R.id.divider),
                ViewCompat.requireViewById<ImageView>(rootView, R.id.logo_view),
                ViewCompat.requireViewById<ImageView>(rootView, R.id.notification_icon),
                ViewCompat.requireViewById<LottieAnimationView>(rootView, R.id.notification_animation),
            )
    }
}
