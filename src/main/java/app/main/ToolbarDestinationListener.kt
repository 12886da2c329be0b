package app.main

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import databinding.ToolbarWrapper
import de.fenvatec.oneapp.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ToolbarDestinationListener(private val activity: MainActivity, private val toolbarWrapper: ToolbarWrapper): NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        toolbarWrapper.root.post {
            activity.run{
            }
        }
    }

    /**
     * Keeps the toolbar title in sync with the given title flow.
     */
    class TitleLoader(private val toolbarTitle: StateFlow<String>, private val activity: MainActivity): suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope){
            toolbarTitle.collect{title ->
                activity.binding.toolbarWrapper.toolbar.title = title
            }
        }
    }

}
