/*
 * Wraps the Moshi instance resolved from the scope, with no qualifier or parameters, in a
 * MoshiJsonConverter. The parameters holder is unused.
 */
package app.di5

import app.json.MoshiJsonConverter
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ApiModuleFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return MoshiJsonConverter(scope.get(Moshi::class, null, null) as Moshi)
    }
}
