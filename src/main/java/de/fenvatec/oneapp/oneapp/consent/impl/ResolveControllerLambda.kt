package de.fenvatec.oneapp.oneapp.consent.impl

import sn.h_2
import tracking.TrackingModule

internal class ResolveControllerLambda(
    private val scope: h_2,
) : () -> TrackingModule {

    override fun invoke(): TrackingModule = scope.a(null, TrackingModule::class, null)
}
