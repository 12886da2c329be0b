package app.compat.base

import app.compat.delegate.Delegate

/** Makes the [Delegate] that fits the running platform. */
abstract class DispatchFactory {
    abstract fun createDelegate(): Delegate
}
