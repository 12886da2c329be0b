package app.auth

import ads2.Ad
import kotlinx.coroutines.flow.MutableStateFlow
import com.google.android.gms.ads.admanager.AdManagerAdView as b_2
import kotlinx.coroutines.CoroutineScope as d0_2
import kotlinx.coroutines.flow.Flow as g_2

interface LoginController {

    val loginState: MutableStateFlow<Boolean>

    interface LoginCallbacks {
        fun onResults(results: ArrayList<Ad>)

        fun observeState(owner: Ad): g_2<LoginStep>

        fun createStateMachine(owner: Ad): b_2?
    }

    /**
     * Only SUCCESS is both finished and displayed; INITIAL_EXPECTING_FAIL and FAILED are never
     * displayed, so a failing login shows nothing from start to end.
     */
    enum class LoginStep(
        /**
         * True if the login state is in a terminal state (i.e. SUCCESS, FAILED)
         */
        val isFinished: Boolean,

        /**
         * True if the current login step should be displayed
         */
        val shouldDisplay: Boolean
    ) {
        INITIAL_EXPECTING_FAIL(isFinished = false, shouldDisplay = false),
        INITIAL_EXPECTING_SUCCESS(isFinished = false, shouldDisplay = true),
        SUCCESS(isFinished = true, shouldDisplay = true),
        FAILED(isFinished = true, shouldDisplay = false),
    }

    fun newSession(coroutineScope: d0_2): SessionImpl

    fun setLoginEnabled(isEnabled: Boolean)
}
