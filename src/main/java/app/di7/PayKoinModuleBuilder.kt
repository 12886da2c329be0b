/*
 * Registers the pay feature's bindings into a Koin module when invoked with it. The caller's
 * PayModuleImpl.Config becomes a singleton. Then the search source, billing source, purchase
 * mapper and offer repository are bound as singletons. The use cases, offer web view, view model
 * and both purchase dialogs are bound as factories. Each definition object fetches its own
 * dependencies from the same scope by type when an instance is requested, so this registration
 * order does not decide resolution.
 */
package app.di7

import billing.BillingSource
import source.LocalPurchaseSource as PurchaseMapper
import de.fenvatec.oneapp.pay.impl.PayModuleImpl
import de.fenvatec.oneapp.pay.ui.PurchaseErrorRetryDialogFragment
import de.fenvatec.oneapp.pay.ui.PurchaseStateDialogFragment
import usecase.PurchaseStateUseCase as OfferMapper
import usecase.GetOfferPageParamsUseCase as OfferPresenter
import usecase.RestoreProductsUseCase as OfferRepositoryImpl
import usecase.BuyProductUseCase as OfferService
import org.koin.core.module.Module
import app.search.source.SearchSource
import repository.OfferRepository
import app.purchase.PurchaseStateViewModel as OfferViewModel
import de.fenvatec.oneapp.pay.impl.ui.view.OfferPageWebViewImpl as OfferPageWebView

class PayKoinModuleBuilder(private val payModule: PayModuleImpl.Config) : (Module) -> Unit {

    override fun invoke(moduleBuilder: Module) {

        // Returns the Config object handed to this builder, so any definition that asks for Config
        // gets the caller's instance.
        moduleBuilder.single<PayModuleImpl.Config>(
            definition = PayModuleInstanceDefinition(payModule),
        )

        // PayModule
        moduleBuilder.single<SearchSource>(
            definition = PayModuleDefinition
        )

        // One instance per Koin container, shared by every consumer; PurchaseHandlerDefinition
        // resolves this BillingSource and the PurchaseMapper below by type.
        moduleBuilder.single<BillingSource>(
            definition = TaboolaServiceDefinition
        )

        moduleBuilder.single<PurchaseMapper>(
            definition = TaboolaDefinition
        )

        moduleBuilder.single<OfferRepository>(
            definition = PurchaseHandlerDefinition
        )

        // Factories build a new instance on each request, so each injection gets its own use case,
        // web view, view model or dialog.
        with(moduleBuilder) {

            factory<OfferService>(
                definition = OfferServiceDefinition,
            )

            factory<OfferRepositoryImpl>(
                definition = OfferRepositoryDefinition,
            )

            factory<OfferMapper>(
                definition = OfferMapperDefinition,
            )

            factory<OfferPresenter>(
                definition = OfferPresenterDefinition,
            )

            // The web view and view model definitions read positional parameters, so callers must
            // request them with parametersOf in the order those definitions expect.
            factory<OfferPageWebView>(
                definition = OfferPageWebViewDefinition,
            )


            factory<OfferViewModel>(
                definition = OfferViewModelDefinition,
            )

            factory<PurchaseStateDialogFragment>(
                definition = PrimaryFragmentDefinition,
            )

            factory<PurchaseErrorRetryDialogFragment>(
                definition = SecondaryFragmentDefinition,
            )
        }
    }
}
