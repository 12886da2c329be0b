/*
 * Each invoke builds a new KoinViewModelFactory for MigrationViewModel, bound to the stored Koin
 * scope, with null for both remaining arguments.
 */
package migration.impl

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.scope.Scope as h_2

// Supplies the factory that builds MigrationViewModel within the given scope.
internal class ViewModelProducer(private val ownerProducer: () -> Any, private val scope: h_2) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory =
        KoinViewModelFactory(MigrationViewModel::class, scope, null, null)
}
