/*
 * Wraps an inflated mini player layout, giving typed access to its root FrameLayout and its player
 * controls.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.consent.TORR.StZ.R
import com.google.android.exoplayer2.ui.PlayerControlView

/**
 * View binding of `mini_player_view.xml`: the mini player's player controls.
 */
class MiniPlayerBinding private constructor(
    private val rootView: FrameLayout,
    val controlView: PlayerControlView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Static for Java callers. Binding fails if the root is not a FrameLayout or has no
         * control_view child.
         */
        @JvmStatic
        fun bind(rootView: View): MiniPlayerBinding =
            MiniPlayerBinding(rootView as FrameLayout, ViewCompat.requireViewById(rootView, R.id.control_view))
    }
}
