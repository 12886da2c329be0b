package app.search.nav

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.taboola.android.utils.a_2
import app.consent.TORR.StZ.R
import navigation.NetworkMonitor
import navtarget.FeedbackDismissAction
import navtarget.IntentTarget

class SearchNavigationHandler : NetworkMonitor {
    override fun navigateIfSupported(
        navController: NavController,
        target: IntentTarget,
    ): Boolean = when {
        target is FeedbackDismissAction ->
            try {
                navController.navigate(R.id.search_fragment)
                true
            } catch (e: IllegalArgumentException) {
                false
            }
        else -> false
    }

    override fun addSearchGraph(
        controller: NavController,
        navGraph: NavGraph,
    ) {
        navGraph.addAll(controller.navInflater.inflate(R.navigation.nav_search))
    }

    override fun getDestinationIds(): Set<Int> = a_2.q(R.id.search_fragment)
}
