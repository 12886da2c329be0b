package app.search.source

import kotlinx.coroutines.flow.m1_2
import pj.ProductModel

interface SearchSource {

    fun observeResults(): m1_2<List<ProductModel>>

    suspend fun refresh()
}
