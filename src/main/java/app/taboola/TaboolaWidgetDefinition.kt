/*
 * A Koin definition that builds the Configurator as a TaboolaPublisherRepository, taking its
 * publisher info and consent manager from the scope.
 */
package app.taboola

import com.taboola.android.TBLPublisherInfo
import app.consent2.ConsentManager
import bridge.Configurator
import app.taboola2.TaboolaPublisherRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TaboolaWidgetDefinition : Function2<Scope, ParametersHolder, Configurator> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Configurator {
        // scope.get throws if either type has no definition when this runs.
        return TaboolaPublisherRepository(
            publisherInfo = scope.get<TBLPublisherInfo>(),
            consentModule = scope.get<ConsentManager>(),
        )
    }
}
