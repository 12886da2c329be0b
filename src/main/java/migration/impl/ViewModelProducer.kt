package migration.impl

import a2.d_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import sn.h_2

// Supplies the factory that builds MigrationViewModel within the given scope.
internal class ViewModelProducer(private val ownerProducer: () -> Any, private val scope: h_2) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory =
        d_2.a(ownerProducer() as ViewModelStoreOwner, MigrationViewModel::class, null, null, null, scope)
}
