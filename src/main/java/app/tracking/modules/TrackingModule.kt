/*
 * Invoking this function object adds tracking bindings to a Koin module. It binds a singleton
 * tracker built from the config passed in, plus a session handler that depends on that tracker.
 */
package app.tracking.modules

import de.fenvatec.oneapp.oneapp.tracking.core.impl.SessionHandlerImpl
import de.fenvatec.oneapp.oneapp.tracking.core.impl.TrackingModuleImpl
import de.fenvatec.oneapp.oneapp.tracking.core.impl.TrackingModuleImpl.Config as TrackingConfig
import org.koin.core.module.Module
import tracking.SessionHandler
import tracking.TrackingModule as Tracker

class TrackingModule(private val trackingConfig: TrackingConfig) : (Module) -> Unit {

    override fun invoke(moduleBuilder: Module) {
        // The tracker is built once, on first request. Every registered listener is copied into a
        // new list, and the user id provider is null when none is bound.
        moduleBuilder.single<Tracker> {
            TrackingModuleImpl(
                consentModule = get(),
                listeners = ArrayList(getAll()),
                settingsModule = get(),
                userIdProvider = getOrNull(),
                config = trackingConfig
            )
        }

        // Always created eagerly when the Koin application starts
        moduleBuilder.single<SessionHandler>(createdAtStart = true) {
            // Because the session handler is created at start, its get() also builds the tracker
            // at startup, so consent and settings bindings must be resolvable by then.
            SessionHandlerImpl(
                trackingModule = get()
            )
        }
    }

}
