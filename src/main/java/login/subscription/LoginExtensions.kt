/*
 * Gives two views of the session's login info: a stream without repeats and a one-shot check.
 */
package login.subscription

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import login.event.LoginInfoState

/**
 * Emits loginInfo only when it differs by equals from the previous value, so a repeated state is
 * not sent twice.
 */
val AuthSession.subscriptionState
    get() = subscriptionStateFlow.map { subscription ->
        subscription.loginInfo
    }.distinctUntilChanged()

/**
 * Reads only the first value, which for a StateFlow is the current one. It is true only for a
 * Subscribed state whose active is true.
 */
suspend fun AuthSession.hasActiveSubscriptions() = subscriptionStateFlow.map { subscription ->
    subscription.loginInfo.let { it is LoginInfoState.Subscribed && it.active }
}.first()
