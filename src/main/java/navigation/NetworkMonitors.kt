package navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import targets.IntentTarget

/** Lets the first of [routes] that knows [target] navigate [navController] to it; false when none did. */
fun navigateByRoutes(
    routes: List<NetworkMonitor>,
    target: IntentTarget,
    navController: NavController,
): Boolean = routes.any { it.navigateTo(navController, target) }

/** Tells each of [routes] that [navGraph] was created for [navController]. */
fun initializeGraph(
    routes: List<NetworkMonitor>,
    navController: NavController,
    navGraph: NavGraph,
) = routes.forEach { it.onGraphCreated(navController, navGraph) }
