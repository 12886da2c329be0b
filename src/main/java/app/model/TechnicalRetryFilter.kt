/*
 * Retry decision for technical errors that answers false for every exception and attempt.
 */
package app.model

import de.fenvatec.oneapp.core.shared.domain.entity.TechnicalException

internal class TechnicalRetryFilter {

    suspend operator fun invoke(exception: TechnicalException, attempt: Long): Boolean {
        return false
    }
}
