package app.pausing

import com.google.android.gms.internal.ads.ia0
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class ScopeWithDispatchers(
    override val coroutineContext: CoroutineContext = ia0.a() + Dispatchers.Default,
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : CoroutineScope {
}
