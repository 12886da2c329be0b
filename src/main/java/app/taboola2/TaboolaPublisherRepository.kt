/*
 * Holds the Taboola publisher info and the consent manager. init starts collecting consent events,
 * and storage gives a page holder only once consent is ready.
 */
package app.taboola2

import app.consent2.ConsentManager
import app.pausing.ScopeWithDispatchers
import bridge.Configurator
import com.taboola.android.TBLPublisherInfo
import kotlinx.coroutines.launch

class TaboolaPublisherRepository(
    val publisherInfo: TBLPublisherInfo,
    val consentModule: ConsentManager
) : Configurator {

    private val scope = ScopeWithDispatchers()

    override fun init() {
        // The collection runs on the main dispatcher for as long as scope and the event flow stay
        // active.
        scope.launch(scope.mainDispatcher) {
            consentModule.events.collect(TaboolaInitCollector(this@TaboolaPublisherRepository))
        }
    }

    /**
     * Each read builds a new holder, so a page saved through one holder is not visible through the
     * next.
     */
    override val storage get() = if (consentModule.isReady) {
        ClassicPageHolder()
    } else null
}
