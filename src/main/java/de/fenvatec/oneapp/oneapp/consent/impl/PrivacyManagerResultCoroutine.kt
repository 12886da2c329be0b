/*
 * Records in a shared flag that the privacy manager was shown, based on the consent events it is
 * passed.
 */
package de.fenvatec.oneapp.oneapp.consent.impl

import java.util.concurrent.atomic.AtomicReference

internal class PrivacyManagerResultCoroutine(
    private val wasManagerStarted: AtomicReference<Boolean?>,
) : suspend (SpLibWrapper.ConsentState) -> Unit {

    override suspend fun invoke(event: SpLibWrapper.ConsentState) {
        if (event is SpLibWrapper.PrivacyManagerShown) {
            // The flag is only ever set to true here. Other events leave it unchanged, including
            // when it is null.
            wasManagerStarted.set(true)
        }
    }
}
