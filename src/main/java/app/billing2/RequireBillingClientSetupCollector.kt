/*
 * Reports true only for a result equal to Success(0); every other result yields false.
 */
package app.billing2

import app.model.Result
import app.model.Success

class RequireBillingClientSetupCollector : suspend (Result<*>) -> Boolean {
    override suspend fun invoke(value: Result<*>): Boolean {
        val isConnected = value == Success(0)
        return isConnected
    }
}
