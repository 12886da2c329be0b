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
import dialog.PushDialogFragment
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import app.notifications.PushNotifications
import settings.SettingsReader
import app.prileno.TokenProvider

object PushModuleDi {
	fun init(channelId: String): Module = module {
		single<TokenProvider> { TokenHandlerImpl() }

		//Data Layer
		single<PrileNoDataSource> { PrileNoDataSourceImpl(get()) }
		single<SystemNotificationSettingsDataSource> { SystemNotificationSettingsDataSourceImpl(androidContext()) }
		single<ElroNex> { ElroNex.getInstance(androidContext()) }
		single<PushRepository> {
			PushRepositoryImpl(
				get(),
				preferences = get(),
				systemNotificationSettingsDataSource = get(),
			)
		}

		// Push Module
		single<PushNotifications> {
			PushModuleImpl(
				androidContext(),
				get(),
				get(),
				channelId,
				get(),
				elroNex = get(),
				configProvider = get(),
				trackingManager = get(),
				preferences = get(),
			)
		}

		single<NotificationServiceExtension> { OneFirebaseMessagingServiceExtension() }

		viewModel { PushSettingViewModel(get(), get()) }

		fragment<PushDialogFragment> { PushDialogFragmentImpl() }

		single { PushIntentHandler(get(), get(), get(), get()) } bind SettingsReader::class
	}
}
