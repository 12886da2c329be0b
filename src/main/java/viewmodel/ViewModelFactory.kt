package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** The factory that makes [clazz]'s view model for [owner]'s store from the Koin [scope]. */
fun viewModelFactory(
    owner: ViewModelStoreOwner,
    clazz: KClass<out ViewModel>,
    qualifier: Qualifier?,
    key: String?,
    parameters: ParametersDefinition?,
    scope: Scope,
): ViewModelProvider.Factory = KoinViewModelFactory(clazz, scope, qualifier, parameters)
