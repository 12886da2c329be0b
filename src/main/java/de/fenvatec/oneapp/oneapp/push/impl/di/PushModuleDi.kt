/*
 * Builds the Koin module that wires the push feature, from token handling and data sources through
 * the repository to the push notifications implementation, its UI and intent handling. Almost
 * every definition is a singleton created lazily on first lookup, and its get() calls resolve by
 * type, so each needed type must be declared in a loaded module. androidContext() requires Koin to
 * have been started with an Android context.
 */
package de.fenvatec.oneapp.oneapp.push.impl.di

import com.elronex.ElroNex
import com.elronex.NotificationServiceExtension
import de.fenvatec.oneapp.oneapp.push.impl.OneFirebaseMessagingServiceExtension
import de.fenvatec.oneapp.oneapp.push.impl.PushIntentHandler
import de.fenvatec.oneapp.oneapp.push.impl.PushModuleImpl
import de.fenvatec.oneapp.oneapp.push.impl.data.PushRepositoryImpl
import de.fenvatec.oneapp.oneapp.push.impl.data.TokenHandlerImpl
import de.fenvatec.oneapp.oneapp.push.impl.data.source.PrileNoDataSource
import de.fenvatec.oneapp.oneapp.push.impl.data.source.SystemNotificationSettingsDataSource
import de.fenvatec.oneapp.oneapp.push.impl.data.source.impl.PrileNoDataSourceImpl
import de.fenvatec.oneapp.oneapp.push.impl.data.source.impl.SystemNotificationSettingsDataSourceImpl
import de.fenvatec.oneapp.oneapp.push.impl.domain.PushRepository
import de.fenvatec.oneapp.oneapp.push.impl.presentation.PushSettingViewModel
import de.fenvatec.oneapp.oneapp.push.impl.ui.PushDialogFragmentImpl
import push.PushDialogFragment
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import app.notifications.PushNotifications
import navigation.SettingsReader
import app.di5.ApiModuleFactory
import fallback.ValueLookup
import app.prileno.TokenProvider

object PushModuleDi {
	/**
	 * Each call builds a new module, and the given channelId is captured for the PushNotifications
	 * definition alone.
	 */
	fun init(channelId: String): Module = module {
		single<TokenProvider> { TokenHandlerImpl() }

		//Data Layer
		single<PrileNoDataSource> { PrileNoDataSourceImpl(get()) }
		single<SystemNotificationSettingsDataSource> { SystemNotificationSettingsDataSourceImpl(androidContext()) }
		// Koin holds whatever instance ElroNex.getInstance returns rather than constructing one.
		single<ElroNex> { ElroNex.getInstance(androidContext()) }
		single<PushRepository> {
			PushRepositoryImpl(
				get(),
				settingsModule = get(),
				systemNotificationSettingsDataSource = get(),
			)
		}

		// Push Module
		single<PushNotifications> {
			// The unnamed get() calls resolve by the types of PushModuleImpl's parameters, with
			// channelId passed as the fourth argument.
			PushModuleImpl(
				androidContext(),
				get(),
				get(),
				channelId,
				get(),
				elroNex = get(),
				jsonConverter = get(),
				loginModule = get(),
				settingsModule = get(),
			)
		}

		single<NotificationServiceExtension> { OneFirebaseMessagingServiceExtension() }

		// viewModel gives each ViewModelStoreOwner its own instance instead of sharing a
		// singleton.
		viewModel { PushSettingViewModel(get(), get()) }

		// Registered under the PushDialogFragment type so a Koin fragment factory can create it.
		fragment<PushDialogFragment> { PushDialogFragmentImpl() }

		// One PushIntentHandler instance is exposed under its own type and also as SettingsReader.
		single { PushIntentHandler(get(), get(), get(), get()) } bind SettingsReader::class

		// The JSON converter that PushModuleImpl and PushIntentHandler read payloads with, as the app's ApiModuleFactory builds it
		single<ValueLookup> { ApiModuleFactory()(this, it) as ValueLookup }
	}
}
