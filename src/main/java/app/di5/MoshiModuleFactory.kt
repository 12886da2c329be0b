/*
 * Builds the Moshi instance by handing a fresh builder to the scope's MoshiAdapterRegistry for
 * configuration and then building it.
 */
package app.di5

import kb.MoshiAdapterRegistry
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MoshiModuleFactory : Function2<Scope, ParametersHolder, Moshi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Moshi {
        val builder: Moshi.Builder = Moshi.Builder()
        val registry = scope.get<MoshiAdapterRegistry>()
        // This must run before build(), because adapters added to the builder afterwards do not
        // reach the built Moshi.
        registry.configure(builder)
        return builder.build()
    }
}
