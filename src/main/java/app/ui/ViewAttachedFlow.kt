package app.ui

import android.view.View
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * This flow's values while [view] is attached to a window (as [isAttached] tells); nothing while it is detached.
 * `ScalableLabelImageView` restarts its animation on the shared ticker this way.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Flow<T>.attachedStateFlow(view: View): Flow<T> =
    view.isAttached().flatMapLatest { attached -> if (attached) this else emptyFlow() }
