/*
 * Initializes the Taboola SDK with the repository's publisher info whenever a Provided consent
 * event has Taboola enabled among its vendors. It ignores all other consent events.
 */
package app.taboola2

import app.consent2.ConsentEvent
import com.taboola.android.Taboola
import kotlinx.coroutines.flow.FlowCollector

class TaboolaInitCollector(
    private val repository: TaboolaPublisherRepository,
) : FlowCollector<ConsentEvent> {
    override suspend fun emit(value: ConsentEvent) {
        when (value) {
            is ConsentEvent.Provided -> {
                if (value.information.vendors.taboolaEnabled) {
                    Taboola.init(repository.publisherInfo)
                }
            }

            else -> {}
        }
    }
}
