/*
 * ViewModelProvider factory that ignores the requested class and takes the view model from a
 * Scope, using the definition's factory, scope and args provider.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ViewModelArgs
import scope.Scope

class ScopedViewModelFactory<T: ViewModel>(
    val scope: Scope,
    val definition: ViewModelArgs<T>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val factory = definition.factory
        val scope_ = definition.scope
        val args = definition.argsProvider

        // T is erased, so the cast checks only ViewModel at runtime, and modelClass is never
        // compared.
        return scope.get(
            argsProvider = args,
            factory = factory,
            scope = scope_
        ) as T
    }
}
