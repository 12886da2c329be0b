package de.fenvatec.oneapp.oneapp.consent.impl

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.analytics.ConsentDisplayedEvent
import app.consent3.SourcePoint
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.creation.config
import com.sourcepoint.cmplibrary.creation.makeConsentLib
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.context.GlobalContext
import tracking.TrackingModule

/**
 * The SourcePoint consent library of one activity, configured for the app's SourcePoint property, with what it
 * reports turned into [ConsentState]s on [eventFlow].
 */
class SpLibWrapper(
    private val activity: AppCompatActivity,
    val sourcePoint: SourcePoint,
    private val trackingModule: TrackingModule,
) {

    sealed class ConsentState

    /** The library is working: no result yet. */
    object Loading : ConsentState()

    /** The privacy manager is on screen. */
    object PrivacyManagerShown : ConsentState()

    sealed class ConsentResult : ConsentState() {
        data class Success(val info: SourcePoint, val consents: SPConsents) : ConsentResult()

        /** The consent message is on screen. */
        object Opened : ConsentResult()

        /** The library of a destroyed activity, which reports nothing any more. */
        object Disposed : ConsentResult()

        data class Failure(val error: Throwable) : ConsentResult()

        /** No result came in time. */
        object NoConsentResult : ConsentResult()
    }

    /** How an action on the library ended. */
    sealed class ConsentOutcome {
        data class Applied(val info: SourcePoint, val consents: SPConsents) : ConsentOutcome()
        data class Failed(val error: Throwable) : ConsentOutcome()

        /** The library has not answered yet (the user may still be choosing). */
        object Pending : ConsentOutcome()
    }

    private val state = MutableStateFlow<ConsentState>(Loading)
    val eventFlow: StateFlow<ConsentState> = state

    /** Whether a consent message is being loaded, so that a view that comes up is that message. */
    private var loadingMessage = false

    /**
     * Whether nobody waits for the next consent (the consent message is on screen, or an action's wait has passed):
     * the consent that the user gives then goes to the controller.
     */
    private var messageShown = false

    val listener: SpClient = object : SpClient {
        override fun onUIReady(view: View) {
            consentLib.showView(view)
            trackingModule.trackEvent(ConsentDisplayedEvent)
            messageShown = loadingMessage
            state.value = if (loadingMessage) ConsentResult.Opened else PrivacyManagerShown
        }

        override fun onUIFinished(view: View) {
            consentLib.removeView(view)
        }

        override fun onConsentReady(consent: SPConsents) {
            state.value = ConsentResult.Success(sourcePoint, consent)
            if (messageShown) {
                // The user answered the message or chose after the wait: nobody waits for this result, so the controller applies it
                messageShown = false
                GlobalContext.get().get<SourcePointController>().handleLibEvent(ConsentResult.Success(sourcePoint, consent))
            }
        }

        override fun onError(error: Throwable) {
            state.value = ConsentResult.Failure(error)
        }
    }

    val consentLib: SpConsentLib = makeConsentLib(config(SourcePointConfigInit(this)), activity, listener)

    val executor = Executor()

    /** Loads the consent message: the user's consent, or the message on screen, or why neither came. */
    suspend fun loadConsent(): ConsentResult {
        if (activity.isDestroyed) return ConsentResult.Disposed
        state.value = Loading
        loadingMessage = true
        try {
            consentLib.loadMessage()
            return coroutineScope(AwaitResultCoroutine(eventFlow))
        } finally {
            loadingMessage = false
        }
    }

    /** Runs actions on the library and waits for the consent that they lead to. */
    inner class Executor {
        suspend fun execute(action: suspend () -> Unit): ConsentOutcome {
            state.value = Loading
            action()
            val result = withTimeoutOrNull(TIMEOUT_MILLIS) {
                eventFlow.filterIsInstance<ConsentResult>().first { it is ConsentResult.Success || it is ConsentResult.Failure }
            }
            return when (result) {
                is ConsentResult.Success -> ConsentOutcome.Applied(result.info, result.consents)
                is ConsentResult.Failure -> ConsentOutcome.Failed(result.error)
                else -> ConsentOutcome.Pending.also { messageShown = true }
            }
        }
    }
}
