/*
 * Compares by identity, so distinct equal instances differ and two nulls match.
 */
package articledetail

import app.model.Tracking

object ReferenceEqualityChecker : (Tracking?, Tracking?) -> Boolean {
    override fun invoke(tracking: Tracking?, other: Tracking?): Boolean = tracking === other
}
