// Stand-in for the Taboola Android SDK's classic page (see Taboola.kt): a page url and type, building units on it.
package com.taboola.android

import android.content.Context
import com.taboola.android.listeners.TBLClassicListener

class TBLClassicPage(val pageUrl: String, val pageType: String) {
    fun build(
        context: Context?,
        placementName: String,
        mode: String,
        placementType: Int,
        listener: TBLClassicListener,
    ): TBLClassicUnit = TBLClassicUnit(requireNotNull(context), this, placementName, mode, placementType, listener)
}
