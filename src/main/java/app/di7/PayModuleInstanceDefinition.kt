/*
 * Koin definition that always returns the Config captured at construction and ignores scope and
 * parameters, which makes a prebuilt object injectable.
 */
package app.di7

import de.fenvatec.oneapp.pay.impl.PayModuleImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PayModuleInstanceDefinition(private val payModule: PayModuleImpl.Config): (Scope, ParametersHolder) -> PayModuleImpl.Config {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PayModuleImpl.Config {
        return payModule
    }
}
