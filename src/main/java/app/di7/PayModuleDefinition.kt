/*
 * Koin definition that builds a PayModuleImpl, passing its single constructor argument resolved
 * from the scope by type.
 */
package app.di7

import de.fenvatec.oneapp.pay.impl.PayModuleImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PayModuleDefinition : (Scope, ParametersHolder) -> PayModuleImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PayModuleImpl {
        return PayModuleImpl(scope.get())
    }
}
