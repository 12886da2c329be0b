package app.di.data

import app.di.services.CallbackAdapter
import app.settings.prefs.PreferenceSource
import app.settings.prefs.PreferenceStore
import app.settings.prefs.SettingsStore
import app.settings.prefs.TextScaleProvider
import app.settings.prefs.ThemeProvider
import app.ui.scale.ScaleSource
import com.google.android.gms.internal.ads.module
import com.taboola.android.utils.androidContext
import definition.BeanDefinition
import definition.Kind
import registry.ScopeRegistry

object DataModule {
    val module = module {
        val settingsStoreFactory = CallbackAdapter.createObservable(
            BeanDefinition(
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                primaryType = SettingsStore::class,
                qualifier = null,
                definition = {
                    PreferenceStore(
                        context = androidContext(),
                    )
                },
                kind = Kind.Singleton,
            ),
            this,
        )
        if (_createdAtStart) {
            eagerInstances.add(settingsStoreFactory)
        }

        val preferenceSourceFactory = CallbackAdapter.createObservable(
            BeanDefinition(
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                primaryType = PreferenceSource::class,
                qualifier = null,
                definition = {
                    ThemeProvider(
                        context = androidContext(),
                        settingsStore = get<SettingsStore>(),
                    )
                },
                kind = Kind.Singleton,
            ),
            this,
        )
        if (_createdAtStart) {
            eagerInstances.add(preferenceSourceFactory)
        }

        val scaleSourceFactory = CallbackAdapter.createObservable(
            BeanDefinition(
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                primaryType = ScaleSource::class,
                qualifier = null,
                definition = {
                    TextScaleProvider(
                        context = androidContext(),
                        settingsStore = get<SettingsStore>(),
                    )
                },
                kind = Kind.Singleton,
            ),
            this,
        )
        if (_createdAtStart) {
            eagerInstances.add(scaleSourceFactory)
        }
    }
}
