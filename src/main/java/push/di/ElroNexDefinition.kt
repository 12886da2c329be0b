/*
 * Koin definition that builds an ElroNexWrapper, passing one dependency resolved from the scope by
 * type.
 */
package push.di

import app.push.ElroNexWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Module Definitions
object ElroNexDefinition : (Scope, ParametersHolder) -> ElroNexWrapper {
    override fun invoke(scope: Scope, it: ParametersHolder): ElroNexWrapper {
        return ElroNexWrapper(scope.get())
    }
}
