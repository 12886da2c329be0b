package app.tracking.modules

import de.fenvatec.oneapp.oneapp.tracking.core.impl.SessionHandlerImpl
import de.fenvatec.oneapp.oneapp.tracking.core.impl.TrackingModuleImpl
import de.fenvatec.oneapp.oneapp.tracking.core.impl.TrackingModuleImpl.TrackingConfig
import org.koin.core.module.Module
import tracking.SessionHandler
import tracking.Tracker

class TrackingModule(private val trackingConfig: TrackingConfig) : (Module) -> Unit {

    override fun invoke(moduleBuilder: Module) {
        moduleBuilder.single<Tracker> {
            TrackingModuleImpl(
                consentManager = get(),
                remoteConfigManager = getAll(),
                settingsRepository = get(),
                userIdProvider = getOrNull(),
                config = trackingConfig
            )
        }

        // Always created eagerly when the Koin application starts
        moduleBuilder.single<SessionHandler>(createdAtStart = true) {
            SessionHandlerImpl(
                trackingModule = get()
            )
        }
    }

}
