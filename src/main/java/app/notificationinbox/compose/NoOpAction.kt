/*
 * A zero-argument callback that does nothing, shared through one lazily created instance.
 */
package app.notificationinbox.compose

import kotlin.jvm.functions.Function0

class NoOpAction : Function0<Unit> {
    override operator fun invoke() {}

    companion object {
        val instance by lazy {
            NoOpAction()
        }
    }
}
