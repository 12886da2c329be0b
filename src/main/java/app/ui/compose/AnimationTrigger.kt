/*
 * Emits one shared Boolean that flips every second, starting eagerly so all collectors see the
 * same sequence.
 */
package app.ui.compose

import kotlinx.coroutines.delay
import app.pausing.ScopeWithDispatchers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn

object AnimationTrigger {

    private var visible = false

    val triggerIntervalMillis = TimeUnit.SECONDS.toMillis(1)

    /**
     * Replay is zero, so a new collector receives nothing until the next flip.
     */
    val animationTriggerFlow: SharedFlow<Boolean> = flow {
        delay(triggerIntervalMillis)
        while (true) {
            // The first emission is true, because visible starts false.
            visible = visible.not()
            emit(visible)
            delay(triggerIntervalMillis)
        }
    }.shareIn(ScopeWithDispatchers(), SharingStarted.Eagerly, 0)
}
