/*
 * Waits for navigation to reach main_fragment, then for a fragment under the nav host to start,
 * and only then runs onReady.
 */
package app.main

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.MainActivity

internal class MainFragmentDestinationListener(private val activity: MainActivity, onReady: IntentHandlerAction):
    NavController.OnDestinationChangedListener {
    private val onReady: () -> Unit = onReady

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        if(destination.id == R.id.main_fragment){
            val step = {
                controller.removeOnDestinationChangedListener(this)
                onReady()
            }

            // Passing false limits the callback to the nav host's direct children. This listener
            // is removed only inside step, so it stays attached until then.
            activity.getNavHostFragment().childFragmentManager.registerFragmentLifecycleCallbacks(FragmentStartedCallback(step), false)
        }
    }
}
