package app.di7

import android.content.Context
import de.fenvatec.oneapp.pay.impl.ui.view.OfferPageWebViewImpl
import offerpage.OfferPageListener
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
        val (context: Context, listener: OfferPageListener, close: () -> Unit) = parameters
        return OfferPageWebViewImpl(
                context = context,
                listener = listener,
                close = close,
        )
    }
}
