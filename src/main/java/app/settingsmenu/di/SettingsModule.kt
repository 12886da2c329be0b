/*
 * Koin module for the settings menu that binds each screen interface to a concrete fragment and
 * registers view models and data sources. Fragments and use cases are rebuilt per lookup, while
 * the data sources are shared singletons. Constructor arguments are resolved by type from the
 * container when each object is created.
 */
package app.settingsmenu.di

import app.content.StaticContentRepository
import app.settings.contact.ContactInfoProviderImpl
import app.settings.menu.DarkModeDialogFragment
import app.settings.menu.DevSettingsScreenFragment
import app.settings.menu.FontSizeScreenFragment
import app.settings.menu.PushNotificationsScreenFragment
import app.settings.menu.SettingsComposeFragment
import app.settings.sample.ContentItemSource
import app.settings.sample.ItemSource
import app.settings.sample.SettingsSampleContent
import app.settings.api.ContactInfoProvider
import darkmode.DarkModeFragment
import de.fenvatec.oneapp.settingsmenu.ui.DevSettingsFragment
import de.fenvatec.oneapp.settingsmenu.ui.FontSizeFragment
import de.fenvatec.oneapp.settingsmenu.ui.PushNotificationsFragment
import de.fenvatec.oneapp.settingsmenu.ui.SettingsFragment
import domain.GetStaticContentUseCase
import domain.ItemRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pushsettings.DarkModeSettingViewModel
import pushsettings.DevSettingsViewModel
import pushsettings.FontSizeViewModel
import pushsettings.PushNotificationsViewModel
import pushsettings.SettingsViewModel
import repository.ItemRepositoryImpl

object SettingsModule {
    val settingsModule =
        module {
            // factory returns a new fragment on every lookup rather than a shared one.
            factory<SettingsFragment> { SettingsComposeFragment() }
            factory<FontSizeFragment> { FontSizeScreenFragment() }
            factory<DarkModeFragment> { DarkModeDialogFragment() }
            factory<PushNotificationsFragment> { PushNotificationsScreenFragment() }
            factory<DevSettingsFragment> { DevSettingsScreenFragment() }

            // Each get() is matched by parameter type when the view model is created, so a missing
            // binding fails only when this view model is first requested, not at module load.
            viewModel { SettingsViewModel(get(), get(), get(), get(), get(), get()) }
            viewModel { DarkModeSettingViewModel(get(), get()) }
            viewModel { FontSizeViewModel(get(), get(), get()) }
            viewModel { PushNotificationsViewModel(get()) }
            viewModel { DevSettingsViewModel(get(), get()) }

            // single keeps one instance for the container's lifetime, built on first use.
            single<ItemSource> { StaticContentRepository(get()) }
            single<ItemRepository> { ItemRepositoryImpl(get()) }
            // androidContext() throws unless the Koin start-up registered an Android context.
            single<ContentItemSource> { SettingsSampleContent(androidContext()) }
            single<ContactInfoProvider> { ContactInfoProviderImpl(androidContext(), get(), get()) }

            // The use case is built again for each injection, and its argument is resolved by
            // type.
            factory { GetStaticContentUseCase(get()) }
        }
}
