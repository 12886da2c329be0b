/*
 * Creates one Taboola classic page on the first save and ignores later saves. Each read of
 * settings wraps that page in a new ClassicUnitListener, or gives null before any save.
 */
package app.taboola2

import bridge.Settings2
import com.taboola.android.TBLClassicPage
import com.taboola.android.Taboola

class ClassicPageHolder : Settings2 {

    private var classicPage: TBLClassicPage? = null

    override fun save(pageUrl: String, pageType: String) {
        if (classicPage == null) {
            classicPage = Taboola.getClassicPage(pageUrl, pageType)
        }
    }

    override val settings: ClassicUnitListener? get() {
        return classicPage?.let { ClassicUnitListener(it) }
    }
}
