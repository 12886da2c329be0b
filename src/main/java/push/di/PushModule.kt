/*
 * Koin module that binds PushService as a singleton built by ElroNexDefinition.
 */
package push.di

import app.messaging.PushService
import org.koin.core.module.Module
import org.koin.dsl.module

object PushModule {
    // Module
    val module: Module = module {
        single<PushService>(
            definition = ElroNexDefinition
        )
    }
}
