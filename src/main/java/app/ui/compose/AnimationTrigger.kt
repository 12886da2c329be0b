package app.ui.compose

import app.omid.OmidHelper
import app.pausing.ScopeWithDispatchers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn

object AnimationTrigger {

    private var visible = false

    val triggerIntervalMillis = TimeUnit.SECONDS.toMillis(1)

    val animationTriggerFlow: SharedFlow<Boolean> = flow {
        OmidHelper.delay(triggerIntervalMillis)
        while (true) {
            visible = visible.not()
            emit(visible)
            OmidHelper.delay(triggerIntervalMillis)
        }
    }.shareIn(ScopeWithDispatchers(), SharingStarted.Eagerly, 0)
}
