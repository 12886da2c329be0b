/*
 * Like NoOpAction, an empty zero-argument callback with one lazily built shared instance.
 */
package app.notificationinbox.compose

import kotlin.jvm.functions.Function0

class NoOpCallback : Function0<Unit> {
    override operator fun invoke() {}

    companion object {
        val instance by lazy {
            NoOpCallback()
        }
    }
}
