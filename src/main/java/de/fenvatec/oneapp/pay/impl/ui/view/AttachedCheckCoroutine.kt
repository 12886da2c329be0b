/*
 * Suspending predicate that returns its Boolean argument, so only true values match.
 */
package de.fenvatec.oneapp.pay.impl.ui.view

class AttachedCheckCoroutine : suspend (Boolean) -> Boolean {
    override suspend fun invoke(attached: Boolean) = attached
}
