/*
 * On each navigation change, sets toolbar visibility from the destination's fragment class and
 * restarts the coroutine that mirrors the current fragment's title into the toolbar. The title job
 * is kept on the activity, so each change cancels the previous collector before TitleLoader may
 * start a new one.
 */
package app.main

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.FragmentNavigator
import app.web.HasTitle
import databinding.ToolbarWrapper
import de.fenvatec.oneapp.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

class ToolbarDestinationListener(private val activity: MainActivity, private val toolbarWrapper: ToolbarWrapper): NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Posting defers the work to a later pass of the main thread instead of running it inside
        // the navigation callback.
        toolbarWrapper.root.post {
            activity.run{
                binding.splashImage.visibility = View.GONE
                // The toolbar is hidden on the screens that bring their own (main screen, onboarding, notification inbox)
                val visibility =
                    if (destination !is FragmentNavigator.Destination) ScreenClassNames.Visibility.DO_NOTHING
                    else if (ScreenClassNames.fragmentClassNames.contains(destination.className)) ScreenClassNames.Visibility.HIDDEN
                    else ScreenClassNames.Visibility.VISIBLE
                when (visibility) {
                    ScreenClassNames.Visibility.HIDDEN -> toolbarWrapper.root.visibility = View.GONE
                    ScreenClassNames.Visibility.VISIBLE -> toolbarWrapper.root.visibility = View.VISIBLE
                    ScreenClassNames.Visibility.DO_NOTHING -> {}
                }
                // Replaces any running title collection with one for the new screen
                job?.cancel(null)
                job = null
                // The nav host's first child fragment is taken as the current screen. If that
                // fragment is not HasTitle, no title job runs.
                val fragment = getNavHostFragment().childFragmentManager.fragments.firstOrNull()
                val title = (fragment as? HasTitle)?.title
                if (title != null) {
                    // lifecycleScope ties the job to the activity, so the job is cancelled when
                    // the activity is destroyed.
                    job = lifecycleScope.launch(Dispatchers.Main, block = TitleLoader(title, this))
                }
            }
        }
    }

    /**
     * Keeps the toolbar title in sync with the given title flow.
     */
    class TitleLoader(private val toolbarTitle: StateFlow<CharSequence?>, private val activity: MainActivity): suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope){
            // Collecting a StateFlow never completes, so only cancelling the job ends it.
            toolbarTitle.collect{title ->
                activity.binding.toolbarWrapper.toolbar.title = title
            }
        }
    }

}
