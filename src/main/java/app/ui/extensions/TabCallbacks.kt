/*
 * Adapts three lambdas to TabLayout.OnTabSelectedListener, passing each callback's tab to the
 * matching lambda.
 */
package app.ui.extensions

import com.google.android.material.tabs.TabLayout

class TabCallbacks(
    val onSelected: (TabLayout.Tab) -> Unit,
    val onUnselected: (TabLayout.Tab) -> Unit,
    val onReselected: (TabLayout.Tab) -> Unit
): TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) = onSelected(tab)

    override fun onTabUnselected(tab: TabLayout.Tab) = onUnselected(tab)

    override fun onTabReselected(tab: TabLayout.Tab) = onReselected(tab)
}
