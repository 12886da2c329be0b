/*
 * Declares a Koin module of three singletons: a preference-backed SettingsStore, plus a
 * PreferenceSource and a ScaleSource provider that each take the Android context and that store.
 */
package app.di.data

import app.settings.prefs.PreferenceSource
import app.settings.prefs.PreferenceStore
import app.settings.prefs.SettingsStore
import app.settings.prefs.TextScaleProvider
import app.settings.prefs.ThemeProvider
import app.ui.scale.ScaleSource
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object DataModule {
    val module = module {
        single<SettingsStore> {
            PreferenceStore(
                context = androidContext(),
            )
        }

        single<PreferenceSource> {
            ThemeProvider(
                context = androidContext(),
                settings = get<SettingsStore>(),
            )
        }

        single<ScaleSource> {
            TextScaleProvider(
                context = androidContext(),
                settings = get<SettingsStore>(),
            )
        }
    }
}
