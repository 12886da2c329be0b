/*
 * Answers ConsentManager queries from the controller's consent state flow, reading vendor flags
 * only from a Provided event and returning false for any other event. The blocking getters wrap
 * that flow in runBlocking, while isVendorAccepted suspends instead. The restart trigger compares
 * successive sets of accepted vendors, raises the shared pending flag and emits when configured
 * vendors are affected.
 */
package consent

import app.consent.Vendor as ConsentChoice
import app.consent2.ConsentEvent
import app.consent2.ConsentManager
import app.consent2.Vendor
import app.pausing.ScopeWithDispatchers
import state.StateFlowFactory
import de.fenvatec.oneapp.oneapp.consent.impl.SourcePointController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import news.repository.ArticleRepository

@Suppress("MagicNumber")
class ConsentModuleImpl(
    private val configModule: ArticleRepository,
    private val sourcePointController: SourcePointController,
) : ConsentManager {

    private val scope = ScopeWithDispatchers()
    private val state = sourcePointController.consentStateFlow

    private val consentIsRequired = combine(
        sourcePointController.busyState,
        state,
    ) { busyState, state ->
        busyState.not() && state == ConsentEvent.Dismissed
    }.distinctUntilChanged()

    // Emits true when the accepted vendors change for one of the configured vendor ids.
    private val restartTrigger = flow {
        // Suspends until the repository emits once, then keeps those vendor names fixed for this
        // whole collection.
        val relevantVendorIds = configModule.observeArticleEvents().first().vendors.vendorNames
        // Stays null until the first Provided event, which only sets the baseline and never emits.
        var acceptedVendorIdsState: Set<String>? = null
        sourcePointController.consentStateFlow.collect { state ->
            when (state) {
                is ConsentEvent.Provided -> {
                    val acceptedVendorIds = state.information.vendors.acceptedVendorIds
                    val oldState = acceptedVendorIdsState
                    acceptedVendorIdsState = acceptedVendorIds
                    if (oldState != null) {
                        // Symmetric difference of the two sets: for example, old {a, b} and new
                        // {b, c} give {a, c}.
                        val diff = (acceptedVendorIds subtract oldState) union
                            (oldState subtract acceptedVendorIds)
                        if (diff.isNotEmpty()) {
                            // Any change sets the pending flag, even when no configured vendor is
                            // involved. This property is declared further down, which works
                            // because the flow body runs only on collection, after construction
                            // has finished.
                            pendingConsentRequest.value = true
                        }
                        if (diff.any { it in relevantVendorIds }) {
                            emit(true)
                        }
                    }
                }

                else -> { /* NOP */ }
            }
        }
    }

    /**
     * The same instance is exposed as stateFlow, so outside writers and the restart trigger share
     * one value.
     */
    private val pendingConsentRequest = StateFlowFactory(false)
    override val stateFlow: MutableStateFlow<Boolean> = pendingConsentRequest

    /**
     * Blocks the calling thread until the state flow emits. first throws if the flow completes
     * without emitting anything.
     */
    override fun hasConsent(): Boolean = runBlocking {
        when (val state = state.first()) {
            is ConsentEvent.Provided -> state.information.vendors.elroNexEnabled
            else -> false
        }
    }

    override val events: Flow<ConsentEvent> = state

    override val isReady: Boolean
        get() = runBlocking {
            // firstOrNull turns a flow that completes empty into false instead of an exception.
            when (val state = state.firstOrNull()) {
                is ConsentEvent.Provided -> state.information.vendors.taboolaEnabled
                else -> false
            }
        }

    override suspend fun loadConsent(choice: ConsentChoice) {
        sourcePointController.consentToVendor(choice)
    }

    override fun getSharedFlow(): Flow<Boolean> = restartTrigger

    override fun reset() {
        // Fire-and-forget: reset returns before the privacy manager is shown.
        scope.launch(scope.mainDispatcher) {
            sourcePointController.showPrivacyManager()
        }
    }

    override val isLoading: Boolean
        get() = runBlocking {
            when (val state = state.first()) {
                is ConsentEvent.Provided -> state.information.vendors.isGoogleAnalyticsEnabled
                else -> false
            }
        }

    override suspend fun isVendorAccepted(vendor: Vendor): Boolean {
        val state = state.first()
        return if (state is ConsentEvent.Provided) {
            // The when has no else branch, so each new Vendor constant needs a branch here before
            // the code compiles.
            when (vendor) {
                Vendor.FIREBASE -> state.information.vendors.firebaseEnabled
                Vendor.ADJUST -> state.information.vendors.adjustEnabled
                Vendor.AGOF -> state.information.vendors.agofEnabled
                Vendor.IVW -> state.information.vendors.ivwEnabled
                Vendor.ELRONEX -> state.information.vendors.elroNexEnabled
            }
        } else {
            false
        }
    }
}
