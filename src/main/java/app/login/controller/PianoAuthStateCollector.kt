package app.login.controller

import kotlinx.coroutines.flow.FlowCollector
import loginstate.SubscriptionParams

/**
 * Suspends while collecting the controller's Piano auth state flow, passing each non-null
 * SubscriptionParams' userId to updateUserId; null emissions are skipped and change nothing.
 */
class PianoAuthStateCollector(private val controller: UserStateControllerImpl) {

    suspend fun collect() {
        controller.pianoAccessTokenProvider.authStateFlow().collect(PianoAuthStateEmitter(controller))
    }

    class PianoAuthStateEmitter(private val controller: UserStateControllerImpl) : FlowCollector<SubscriptionParams?> {
        override suspend fun emit(value: SubscriptionParams?) {
            value?.let { controller.updateUserId(it.userId) }
        }
    }
}
