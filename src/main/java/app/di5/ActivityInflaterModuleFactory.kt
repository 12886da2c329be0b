package app.di5

import android.app.Activity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ActivityInflaterModuleFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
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
