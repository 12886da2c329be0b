/*
 * Koin definition that builds a ScalableLabelImageView from its injection parameters, reading
 * Context at position 0 and AttributeSet at position 1, so callers must pass them in that order.
 */
package app.di5

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.richtext.ScalableLabelImageView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AttributeViewFactory : (Scope, ParametersHolder) -> View {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ScalableLabelImageView =
        ScalableLabelImageView(
            context = parametersHolder.component1<Context>(),
            attrs = parametersHolder.elementAt(1, AttributeSet::class),
        )
}
