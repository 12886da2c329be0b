// Stand-in for the Taboola Android SDK's classic unit listener (see ../Taboola.kt). onItemClick answers whether the
// SDK should open the clicked item itself (true) or the app has handled it (false).
package com.taboola.android.listeners

abstract class TBLClassicListener {
    open fun onItemClick(
        placementName: String?,
        itemId: String?,
        clickUrl: String?,
        isOrganic: Boolean,
        customData: String?,
    ): Boolean = true
}
