package tracker

import app.env.AppConfig
import app.tracking.AdjustModule
import app.tracking2.ElroNexTrackingModule
import flavor.FlavorEnvironment
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import tracking.RemoteConfigClient

/** The tracking backends beside Firebase's (AnalyticsModuleDeclaration): TrackingModuleImpl hands each of them what it tracks. */
val trackerModule = module {
    single<RemoteConfigClient>(named("adjust")) {
        AdjustModule(androidContext(), get(), AdjustModule.Config(isProdRelease = FlavorEnvironment.current == AppConfig.Environment.PROD))
    }
    single<RemoteConfigClient>(named("elronex")) { ElroNexTrackingModule(get()) }
}
