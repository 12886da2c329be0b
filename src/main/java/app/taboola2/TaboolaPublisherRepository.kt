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
        scope.launch(scope.dispatcher) {
            consentModule.events.collect(TaboolaInitCollector(this@TaboolaPublisherRepository))
        }
    }

    override fun getStorage() = if (consentModule.isReady) {
        ClassicPageHolder()
    } else null
}
