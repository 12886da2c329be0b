/*
 * Produces an ErrorViewImpl from the inflation parameters, reading the Context at index 0 and the
 * AttributeSet at index 1, matching ScopedViewInflater's parameter order.
 */
package app.di5

import android.content.Context
import android.util.AttributeSet
import app.richtext.ErrorViewImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ViewFactoryCompanion : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val context = DependencyResolver.resolve<Context>(
            scope,
            "\$this\$view",
            parametersHolder,
            "<name for destructuring parameter 0>",
            Context::class.java,
            0
        ) as Context
        // Fails with an exception when fewer than two parameters were supplied.
        val attrs = parametersHolder.elementAt<AttributeSet>(1, AttributeSet::class)
        return ErrorViewImpl(context, attrs)
    }
}
