/*
 * Registers each ViewModelStoreOwner passed in by adding it to the view model's childOwners
 * collection.
 */
package app.rating.ui

import androidx.lifecycle.ViewModelStoreOwner
import articledetail.ArticleDetailViewModel

internal class ViewModelStoreOwnerRegistrar(private val viewModel: ArticleDetailViewModel) : (ViewModelStoreOwner) -> Unit {
    override fun invoke(owner: ViewModelStoreOwner) {
        viewModel.childOwners.add(owner)
    }
}
