/*
 * Builds a new SubscriptionState from the changed login info and the previous subscriptions.
 */
package login.subscription

import login.event.LoginInfoState
import login.event.SubscriptionState

internal class SubscriptionStateChangedFunction {
    suspend operator fun invoke(after: SubscriptionState, change: LoginInfoState) =
        SubscriptionState(change, after.subscriptions)
}
