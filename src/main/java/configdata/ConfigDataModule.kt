package configdata

import app.config.datasource.LocalConfigDataSource
import app.config.datasource.NetworkModuleHolder
import app.config.datasource.RemoteConfigFetcher
import config.ConfigProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** Where the app config comes from: the content server, and the last one kept on the device. */
val configDataModule = module {
    single { NetworkModuleHolder(get()) }
    single { RemoteConfigFetcher(null, get()) }
    single { LocalConfigDataSource(androidContext(), get()) }
    single<ConfigProvider> { ConfigDataRepository(get(), get()) }
}
