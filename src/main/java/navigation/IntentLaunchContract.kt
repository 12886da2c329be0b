package navigation

import targets.IntentTarget

/**
 * An element of the [NavigationModule]'s handler stack (activity, main fragment, dialogs, the intent launcher ...).
 */
interface IntentLaunchContract {
    /** Navigates to [target]; false when this handler doesn't know it. */
    fun navigateTo(target: IntentTarget): Boolean

    /** Consumes a back press; false when this handler has nothing to go back to. */
    fun handleBack(): Boolean = false
}
