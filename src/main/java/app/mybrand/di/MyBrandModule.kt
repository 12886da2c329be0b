package app.mybrand.di

import app.di.services.CallbackAdapter
import app.tabs2.BrandViewModel
import callbacks.CallbackHandler
import de.fenvatec.oneapp.mybrand.ui.MyBrandFragment
import de.fenvatec.oneapp.oneapp.mybrand.ui.MyBrandFragmentImpl
import definitions.Definition
import definitions.DefinitionKind
import factories.ThemeDimensions
import modules.ModuleBuilder
import registration.SingleRegistration
import registry.CoreQualifiers
import tracking.TrackingModule

class MyBrandModule(
    private val brandTabs: CallbackAdapter.Config
): (ModuleBuilder) -> Unit {

    override fun invoke(builder: ModuleBuilder) {
        with(builder) {
            val rootQualifier = CoreQualifiers.rootQualifier
            val single = SingleRegistration.register(
                Definition(rootQualifier, CallbackHandler::class, null, { CallbackAdapter() }, DefinitionKind.Singleton),
                this
            )
            // Singletons flagged for eager start are created together with the module
            if (startEagerly) {
                eagerFactories.add(single)
            }
            ThemeDimensions.registerFactory(
                Definition(rootQualifier, BrandViewModel::class, null, { BrandViewModel(resolve(null, TrackingModule::class, null), brandTabs) }, DefinitionKind.Factory),
                this
            )

            ThemeDimensions.registerFactory(
                Definition(rootQualifier, MyBrandFragment::class, null, { MyBrandFragmentImpl() }, DefinitionKind.Factory),
                this
            )
        }
    }

}
