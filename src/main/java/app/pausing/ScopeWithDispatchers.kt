/*
 * Makes a coroutine scope that also carries the main, IO and default dispatchers for its users to
 * switch to. Each of them can be replaced through the constructor.
 */
package app.pausing

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class ScopeWithDispatchers(
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default,
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : CoroutineScope {
}
