/*
 * Wraps a Taboola classic page, builds units from it, and routes the SDK's item clicks to a
 * replaceable handler. fetchContent does nothing until createView has built a unit.
 */
package app.taboola2

import android.content.Context
import com.taboola.android.TBLClassicPage
import com.taboola.android.TBLClassicUnit
import com.taboola.android.listeners.TBLClassicListener

class ClassicUnitListener(
    private val classicPage: TBLClassicPage,
) : TBLClassicListener() {

    var classicUnit: TBLClassicUnit? = null
    /**
     * Until setClickListener runs, every click goes to the default, which returns false.
     */
    var onItemClickHandler: (String?, Boolean) -> Boolean = DefaultItemClickHandler

    fun fetchContent() {
        classicUnit?.fetchContent()
    }

    fun createView(context: Context?, placementName: String, mode: String): TBLClassicUnit {
        // Each call replaces the stored unit, so fetchContent reaches only the unit built most
        // recently.
        return classicPage.build(context, placementName, mode, 1, this).apply {
            classicUnit = this
        }
    }

    /** The article's click handler, given the clicked item's url; items without a url are left to the SDK. */
    fun setClickListener(onItemClicked: (String, Boolean) -> Boolean) {
        onItemClickHandler = { clickUrl, organic -> clickUrl == null || onItemClicked(clickUrl, organic) }
    }

    override fun onItemClick(placementName: String?, itemId: String?, clickUrl: String?, organic: Boolean, sectionName: String?): Boolean {
        // The placement, item id and section name are dropped; only the url and the organic flag
        // reach the handler.
        return onItemClickHandler.invoke(clickUrl, organic)
    }

    object DefaultItemClickHandler : (String?, Boolean) -> Boolean {
        override fun invoke(p1: String?, p2: Boolean): Boolean = false
    }
}
