/*
 * Runs one of three deferred actions chosen by kind, casting the three untyped arguments to what
 * that branch needs. Kind 0 forwards to AppBannerPopup.g. Kind 1 stores a string on a load info
 * and may register a listener under a channel id before calling i. Any other kind hides the
 * splash, sets toolbar visibility and restarts the title job for a new destination.
 */
package com.elronex.banner

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDestination
import androidx.navigation.fragment.FragmentNavigator
import com.elronex.banner.models.blocks.BannerBackground
import com.google.android.exoplayer2.source.rtsp.a_2
import com.google.android.exoplayer2.source.rtsp.b_2
import com.google.android.exoplayer2.source.rtsp.f_2
import de.fenvatec.oneapp.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import layout.ToolbarWrapper
import media.LoadInfoCallback
import app.web.HasTitle
import app.main.ScreenClassNames
import app.main.TitleLoader

/**
 * The types of first, second and third depend on kind, and a mismatch makes the casts in run throw
 * ClassCastException.
 */
class BannerRunnable(
  val kind: Int,
  val first: Any,
  val second: Any,
  val third: Any
) : Runnable {
  override fun run() {
    when (kind) {
      0 -> AppBannerPopup.g(first as AppBannerPopup, second as BannerBackground, third as ImageView)
      1 -> {
        val loadable = first as b_2
        val value = second as String
        val channel = third as a_2
        val loadInfo = (loadable.c as LoadInfoCallback).loadInfo as f_2.c
        loadInfo.c = value
        val listener = channel.k()
        val parent = loadInfo.`this$0`
        // Only a non-null listener is put under the channel id and sets W, but i is called on the
        // parent either way.
        if (listener != null) {
          val registry = parent.d
          val channelId = channel.c()
          registry.K.c_3.put(channelId, listener)
          parent.W = true
        }
        parent.i()
      }
      else -> {
        val activity = first as MainActivity
        val destination = second as NavDestination
        val toolbarWrapper = third as ToolbarWrapper
        activity.binding.splashImage.visibility = View.GONE
        // Non-fragment destinations leave the toolbar untouched, fragment destinations listed in
        // hiddenToolbarClasses hide it, and every other fragment destination shows it.
        val toolbarState =
          if (destination !is FragmentNavigator.Destination) ScreenClassNames.ToolbarState.DO_NOTHING
          else if (ScreenClassNames.hiddenToolbarClasses.contains(destination.className)) ScreenClassNames.ToolbarState.HIDDEN
          else ScreenClassNames.ToolbarState.VISIBLE
        when (toolbarState) {
          ScreenClassNames.ToolbarState.HIDDEN -> toolbarWrapper.root.visibility = View.GONE
          ScreenClassNames.ToolbarState.VISIBLE -> toolbarWrapper.root.visibility = View.VISIBLE
          else -> {}
        }
        activity.titleJob?.cancel(null)
        activity.titleJob = null
        // The title comes only from the first child fragment of the nav host, and only when it
        // implements HasTitle with a non-null title.
        val fragment = activity.findNavHostFragment().childFragmentManager.fragments.firstOrNull()
        val titled = fragment as? HasTitle
        if (titled != null) {
          val title = titled.title
          if (title != null) {
            // Replaces any running title collection with one for the new screen
            activity.titleJob?.cancel(null)
            activity.titleJob = null
            activity.titleJob = activity.lifecycleScope.launch(Dispatchers.Main, block = TitleLoader(title, activity))
          }
        }
      }
    }
  }
}
