package navigator

import androidx.fragment.app.Fragment
import targets.IntentTarget

/**
 * Creates the fragment that shows a navigation target (e.g. a page of a tab).
 */
interface FragmentFactory2 {
    fun createFragment(navigationTarget: IntentTarget): Fragment
}
