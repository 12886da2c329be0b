/*
 * Builds the activity's LayoutFactory by taking the Activity passed as parameter 0 and returning a
 * ScopedViewInflater that resolves views from the same scope.
 */
package app.di5

import android.app.Activity
import app.ui.inflate.LayoutFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ActivityInflaterModuleFactory : Function2<Scope, ParametersHolder, LayoutFactory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LayoutFactory {
        val activity = DependencyResolver.resolve<Activity>(
            scope,
            "\$this\$factory",
            parametersHolder,
            "<name for destructuring parameter 0>",
            Activity::class.java,
            0
        ) as Activity
        return ScopedViewInflater(activity, scope)
    }
}
