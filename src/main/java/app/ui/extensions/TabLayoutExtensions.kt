/*
 * Registers TabCallbacks built from optional no-op-by-default lambdas and returns it, so it can be
 * passed to removeOnTabSelectedListener.
 */
package app.ui.extensions

import com.google.android.material.tabs.TabLayout

fun TabLayout.addTabListener(
    onTabSelected: (TabLayout.Tab) -> Unit = {},
    onTabUnselected: (TabLayout.Tab) -> Unit = {},
    onTabReselected: (TabLayout.Tab) -> Unit = {}): TabCallbacks {
    return TabCallbacks(onTabSelected, onTabUnselected, onTabReselected).also { addOnTabSelectedListener(it) }
}
