/*
 * Registers the supplied Context, cast to Application, as a root-scope singleton with no
 * qualifier. Its factory from CallbackAdapter goes on the module's eager list only when the module
 * is flagged for start-up creation. That factory is then mapped under extra type keys.
 */
package app.di.application

import android.app.Application
import android.content.Context
import app.di.services.CallbackAdapter
import com.google.android.gms.internal.ads.indexKey
import definition.BeanDefinition
import definition.Kind
import kotlin.reflect.KClass
import module.Module
import registry.ScopeRegistry

class AppModule(
    private val context: Context,
) : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The cast runs only when the definition lambda is invoked, so a Context that is not an
        // Application fails at resolution, not at registration.
        val app = BeanDefinition(
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            primaryType = Application::class,
            qualifier = null,
            definition = { context as Application },
            kind = Kind.Singleton,
        )
        val factory = CallbackAdapter.createObservable(app, module)
        if (module._createdAtStart) {
            module.eagerInstances.add(factory)
        }
        // The same instance is also resolvable as Context and as Application.
        val secondaryTypes = arrayOf<KClass<*>>(Context::class, Application::class)
        // Appends to any secondary types already on the definition instead of replacing them.
        app.secondaryTypes = app.secondaryTypes + secondaryTypes
        for (type in secondaryTypes) {
            // Each key pairs a type with the null qualifier and root scope, and every key points
            // at the same factory.
            module.saveMapping(indexKey(type, app.qualifier, app.scopeQualifier), factory, allowOverride = true)
        }
    }
}
