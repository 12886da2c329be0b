package app.di5

import app.core.MoshiAdapterRegistry
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MoshiModuleFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val builder: Moshi.Builder = Moshi.Builder()
        val registry = scope.a(null, MoshiAdapterRegistry::class, null) as MoshiAdapterRegistry
        registry.registerAdapters(builder)
        return builder.build()
    }
}
