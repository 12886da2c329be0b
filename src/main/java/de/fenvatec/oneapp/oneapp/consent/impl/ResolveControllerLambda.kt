/*
 * Resolves the TrackingModule lazily from the given Koin scope each time it is invoked.
 */
package de.fenvatec.oneapp.oneapp.consent.impl

import org.koin.core.scope.Scope
import tracking.TrackingModule

internal class ResolveControllerLambda(
    private val scope: Scope,
) : () -> TrackingModule {

    override fun invoke(): TrackingModule = scope.get()
}
