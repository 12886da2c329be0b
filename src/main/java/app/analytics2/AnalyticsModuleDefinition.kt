/*
 * Koin module block: invoking it on a Module registers one singleton RemoteConfigClient under the
 * "firebase" qualifier, produced by FirebaseAnalyticsFactory from the held config.
 */
package app.analytics2

import analytics.AnalyticsTracker
import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import tracking.RemoteConfigClient

class AnalyticsModuleDefinition(private val params: AnalyticsTracker.Config) : Lambda<Unit>(1), Function1<Module, Unit> {

    override fun invoke(module: Module) {
        module.single<RemoteConfigClient>(named("firebase"), definition = FirebaseAnalyticsFactory(params))
    }
}
