// Stand-in for the Taboola Android SDK's classic unit (see Taboola.kt): the widget's view. With no recommendation
// service here, fetching loads nothing and the view stays empty.
package com.taboola.android

import android.content.Context
import android.widget.FrameLayout
import com.taboola.android.listeners.TBLClassicListener

class TBLClassicUnit(
    context: Context,
    val page: TBLClassicPage,
    val placementName: String,
    val mode: String,
    val placementType: Int,
    val listener: TBLClassicListener,
) : FrameLayout(context) {
    val unitExtraProperties = HashMap<String, String>()
    var fetchCount = 0
        private set

    fun setUnitExtraProperties(properties: HashMap<String, String>) {
        unitExtraProperties.putAll(properties)
    }

    fun fetchContent() {
        fetchCount++
    }
}
