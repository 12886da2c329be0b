/*
 * Turns a view's attach and detach callbacks into a flow of booleans. Each collection registers
 * its own listener, which sends true on attach and false on detach into the flow's channel, and
 * removes it when collection ends.
 */
package app.ui

import android.view.View
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

private class AttachStateListener(private val channel: ProducerScope<Boolean>) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View): Unit {
        channel.trySend(true)
    }

    override fun onViewDetachedFromWindow(v: View): Unit {
        channel.trySend(false)
    }
}

/**
 * Emits the current attach state of the view first, then every change until the collector stops.
 */
public fun View.isAttached(): Flow<Boolean> = callbackFlow {
    val view = this@isAttached
    val listener = AttachStateListener(this)
    // The listener is registered before the current state is read, so an attach change between the
    // two steps still reaches the collector, at worst as a repeated value.
    view.addOnAttachStateChangeListener(listener)
    trySend(view.isAttachedToWindow)
    // awaitClose keeps the producer open until the collector cancels, then removes the listener
    // from the view.
    awaitClose { view.removeOnAttachStateChangeListener(listener) }
}
