/*
 * Koin definition that builds an OfferPageWebViewImpl entirely from three positional parameters
 * the caller supplies at injection time, reading nothing from the scope.
 */
package app.di7

import android.content.Context
import de.fenvatec.oneapp.pay.impl.ui.view.OfferPageWebViewImpl
import offer.OfferPageContent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * OfferPageWebViewImpl(
 *   context = parameters[0],
 *   listener = parameters[1],
 *   close = parameters[2]
 */
object OfferPageWebViewDefinition : (Scope, ParametersHolder) -> OfferPageWebViewImpl {

    override fun invoke(scope: Scope, parameters: ParametersHolder): OfferPageWebViewImpl {
        // Values are read by position, so the caller must pass the context first, the offer page
        // content second and the login callback third.
        val context: Context = parameters[0]
        val offerPage: OfferPageContent = parameters[1]
        val loginCallback: () -> Unit = parameters[2]
        return OfferPageWebViewImpl(
                context = context,
                offerPage = offerPage,
                loginCallback = loginCallback,
        )
    }
}
