/*
 * Registers singletons for the disk cache, client factory, Retrofit factory and Loader, then pulls
 * in DataModule's definitions. Because createdAtStart is false, each instance is built on first
 * request.
 */
package app.di2

import app.di.data.DataModule
import app.http.Loader
import news.network.RetrofitProvider
import org.koin.core.module.Module

class ModuleSetup(private val networkConfig: RetrofitProvider.Config) : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.single(null, false, CacheDirDefinition)
        module.single(null, false, ConfigDefinition)
        module.single(null, false, ApiServiceDefinition(networkConfig))
        module.single<Loader>(null, false, ServiceDefinition)
        module.includes(DataModule.module)
    }
}
