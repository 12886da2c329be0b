/*
 * Presents an OfferRepository as a SearchSource, with refresh and observeResults both delegating
 * straight to the repository. On construction it adds a process-wide lifecycle observer, so each
 * time the app process resumes, a refresh is launched on the module's own scope.
 */
package de.fenvatec.oneapp.pay.impl

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.pausing.ScopeWithDispatchers
import kotlinx.coroutines.flow.StateFlow as m1_2
import kotlinx.coroutines.launch
import products.ProductModel
import repository.OfferRepository
import app.search.source.SearchSource

class PayModuleImpl(
    private val offerRepository: OfferRepository
) : SearchSource {

    private val scope = ScopeWithDispatchers()

    data class Config(val tenant: String = "stz")

    inner class MyLifecycleObserver: LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onForeground() {
            // refresh suspends, so the resume callback launches it on the module scope and does
            // not run it inline.
            scope.launch {
                refresh()
            }
        }
    }

    init {
        // Register the observer on the scope's dispatcher
        scope.launch(scope.mainDispatcher) {
            // Lifecycle observers must be added on the main thread, so this runs on the main
            // dispatcher.
            ProcessLifecycleOwner.get().lifecycle.addObserver(MyLifecycleObserver())
        }
    }

    override suspend fun refresh() {
        offerRepository.refresh()
    }

    override fun observeResults(): m1_2<List<ProductModel>> {
        return offerRepository.observeResults()
    }
}
