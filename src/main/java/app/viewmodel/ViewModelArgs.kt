/*
 * Holds the inputs for resolving a ViewModel through Koin. These are the class to create, an
 * optional qualifier, optional suppliers for the saved-state bundle and the parameters, and the
 * store and saved-state registry owners. The suppliers are stored without being invoked.
 */
package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

class TempKoinContext<T : Any>(
    val factory: KClass<T>,
    val scope: Qualifier?,
    val savedState: (() -> Bundle)?,
    val argsProvider: (() -> ParametersHolder)?,
    val viewModelStoreOwner: ViewModelStoreOwner,
    val savedStateRegistryOwner: SavedStateRegistryOwner?
)
