/*
 * Creates KoinBannerImageView instances for Koin's view factory registration, taking the Android
 * context and view attributes from the call parameters.
 */
package news.di.module

import android.content.Context
import android.util.AttributeSet
import app.bannerimage.KoinBannerImageView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ViewFactory : Function2<Scope, ParametersHolder, KoinBannerImageView> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): KoinBannerImageView {
        // The parameters must arrive in this order: context first, then attributes.
        val (context: Context, viewAttributes: AttributeSet) = parameters
        return KoinBannerImageView(context, viewAttributes)
    }
}
