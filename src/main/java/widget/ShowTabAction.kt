/*
 * The counterpart of HideTabAction: it calls updateTabTextStyle with true for the given tab on its
 * layout.
 */
package widget

import com.google.android.material.tabs.TabLayout
import de.fenvatec.oneapp.core.shared.ui.view.OneTabLayout

class ShowTabAction(val tabLayout: OneTabLayout) : (TabLayout.Tab) -> Unit {
    override fun invoke(tab: TabLayout.Tab) {
        tabLayout.updateTabTextStyle(tab, true)
    }
}
