/*
 * Function object that resolves the ViewEventViewModel for a freshly produced owner within the
 * given scope, with the other arguments null.
 */
package app.ui

import androidx.lifecycle.ViewModelStoreOwner
import app.subscription.Scope
import viewmodel.resolveViewModel

internal class ViewEventViewModelProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val scope: Scope,
) : () -> Any? {
    override operator fun invoke(): Any? =
        resolveViewModel(ownerProducer(), ViewEventViewModel::class, null, null, null, scope)
}
