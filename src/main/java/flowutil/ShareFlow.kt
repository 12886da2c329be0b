package flowutil

import app.pausing.ScopeWithDispatchers
import app.ui.extensions.SharingStarts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.shareIn

/** Shares one upstream among all collectors while any is subscribed, replaying the latest value to new ones. */
fun <T> Flow<T>.shareFlow(): Flow<T> = shareIn(ScopeWithDispatchers(), SharingStarts.whileSubscribed(), replay = 1)
