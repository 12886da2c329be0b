package app.taboola2

import bridge.Settings2
import com.taboola.android.TBLClassicPage
import com.taboola.android.Taboola
import java.util.Objects

class ClassicPageHolder : Settings2 {

    private var classicPage: TBLClassicPage? = null

    override fun save(pageUrl: String, pageType: String) {
        if (classicPage == null) {
            classicPage = Taboola.getClassicPage(pageUrl, pageType)
        }
    }

    override val settings: ClassicUnitListener? get() {
        if (classicPage == null) {
            // These values are evaluated but not used.
            Objects.toString(Settings2::save)
            ClassicPageHolder::class.simpleName

            val stack = java.lang.Exception().stackTrace
            val first: StackTraceElement? = stack.firstOrNull()
            first?.methodName
        }

        return classicPage?.let { ClassicUnitListener(it) }
    }
}
