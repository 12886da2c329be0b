/*
 * Declares a search source that exposes product results as observable state, with a suspending
 * refresh.
 */
package app.search.source

import kotlinx.coroutines.flow.StateFlow
import products.ProductModel

interface SearchSource {

    fun observeResults(): StateFlow<List<ProductModel>>

    suspend fun refresh()
}
