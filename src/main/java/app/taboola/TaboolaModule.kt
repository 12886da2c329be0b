/*
 * Registers two Taboola singletons in a Koin module: publisher info built from publisherId, and a
 * Configurator that is built from that publisher info.
 */
package app.taboola

import com.taboola.android.TBLPublisherInfo
import bridge.Configurator
import org.koin.core.module.Module

class TaboolaModule : Function1<Module, Unit> {
    val publisherId = "your-taboola-publisher-id"

    override fun invoke(module: Module) {
        module.single<TBLPublisherInfo>(definition = TaboolaPublisherInfoFactory(publisherId))
        module.single<Configurator>(definition = TaboolaWidgetDefinition)
    }
}
