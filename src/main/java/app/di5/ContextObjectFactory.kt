/*
 * Koin definition that answers TitleSpanFactory requests with a SpannableTextFormatter built from
 * the Context passed as the first injection parameter.
 */
package app.di5

import android.content.Context
import app.richtext.SpannableTextFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import widget.TitleSpanFactory

internal object ContextObjectFactory : (Scope, ParametersHolder) -> TitleSpanFactory {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SpannableTextFormatter =
        SpannableTextFormatter(context = parametersHolder.component1<Context>())
}
