/*
 * Registers the supplied Context as a root-scope singleton with no qualifier. Its factory is built
 * through CallbackAdapter and queued for eager creation only when the module is flagged for
 * start-up creation.
 */
package app.di.application

import android.content.Context
import app.di.services.CallbackAdapter
import definition.BeanDefinition
import definition.Kind
import module.Module
import registry.ScopeRegistry

class ContextModule(
    private val context: Context,
) : (Module) -> Unit {
    override fun invoke(module: Module) {
        val contextDefinition = BeanDefinition(
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            primaryType = Context::class,
            qualifier = null,
            definition = { context },
            kind = Kind.Singleton,
        )
        val factory = CallbackAdapter.createObservable(contextDefinition, module)
        if (module._createdAtStart) {
            module.eagerInstances.add(factory)
        }
    }
}
