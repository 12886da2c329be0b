/*
 * Resolves the owner on each call and returns its ViewModelStore. If the owner is not a
 * ViewModelStoreOwner, the cast throws ClassCastException.
 */
package migration.impl

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(private val ownerProducer: () -> Any) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore =
        (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
