package app.subscription

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** A class made outside Koin (a view) that takes what it needs from the app's Koin container. */
interface DependencyComponent : KoinComponent

/** The dependency of type [T] from the app's container, resolved when it is first used. */
inline fun <reified T : Any> DependencyComponent.injectLazy(): Lazy<T> = lazy { get<T>() }
