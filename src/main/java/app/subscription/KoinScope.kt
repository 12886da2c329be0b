package app.subscription

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** The Koin scope that the component's view models are made from. */
@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.getScope(): Scope = getKoinScope()
