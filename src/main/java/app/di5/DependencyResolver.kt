package app.di5

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves the parameter at [index] of [parametersHolder] as [type].
 */
object DependencyResolver {
    /**
     * Only index and type decide the result. A missing index throws rather than returning null.
     */
    @JvmStatic
    fun <T> resolve(
        scope: Scope,
        scopeName: String,
        parametersHolder: ParametersHolder,
        parametersName: String,
        type: Class<*>,
        index: Int,
    ): T = parametersHolder.elementAt(index, type.kotlin)
}
