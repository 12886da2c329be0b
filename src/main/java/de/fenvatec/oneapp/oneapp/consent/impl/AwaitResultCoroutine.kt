/*
 * Waits up to TIMEOUT_MILLIS for the consent flow to leave Loading and returns the resulting
 * consent result.
 */
package de.fenvatec.oneapp.oneapp.consent.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

internal class AwaitResultCoroutine(
    private val stateFlow: Flow<SpLibWrapper.ConsentState>,
) : suspend (CoroutineScope) -> SpLibWrapper.ConsentResult {

    override suspend fun invoke(scope: CoroutineScope): SpLibWrapper.ConsentResult {
        // Wait for the first non-loading state; on timeout fall back to "no consent result"
        val state = withTimeoutOrNull(TIMEOUT_MILLIS) {
            stateFlow.first { it != SpLibWrapper.Loading }
        } ?: SpLibWrapper.ConsentResult.NoConsentResult

        // If the timeout passes, NoConsentResult is returned. Any other non-loading state starts a
        // second wait, with no timeout, for the first ConsentResult.
        return when (state) {
            is SpLibWrapper.ConsentResult -> state
            else -> stateFlow.filterIsInstance<SpLibWrapper.ConsentResult>().first()
        }
    }
}
