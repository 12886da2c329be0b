package navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import targets.IntentTarget

/**
 * A route: navigates to the targets it knows inside a navigation graph.
 */
interface NetworkMonitor {
    /** Navigates [navController] to [target]; false when this route doesn't know it. */
    fun navigateTo(
        navController: NavController,
        target: IntentTarget,
    ): Boolean

    /** Called for every navigation graph that is created, before it is used. */
    fun onGraphCreated(
        navController: NavController,
        navGraph: NavGraph,
    )

    /** The destinations of this route on which the app bar is hidden. */
    val topLevelIds: Set<Int>
}
