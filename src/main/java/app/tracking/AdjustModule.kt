/*
 * Connects the Adjust SDK to the app's remote-config and analytics contract. Construction
 * registers activity callbacks that forward resume and pause to Adjust, and starts forwarding each
 * push token. init builds and starts the SDK, a consent change enables or disables it and resends
 * the current token, and setTrackingEnabled reports third-party sharing choices. Event and
 * user-property tracking do nothing here.
 */
package app.tracking

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import app.analytics.AnalyticsEvent
import app.analytics.ConsentStatus
import app.analytics.Property
import app.pausing.ScopeWithDispatchers
import tracking.RemoteConfigClient
import app.prileno.TokenProvider
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustThirdPartySharing
import com.adjust.sdk.LogLevel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@StabilityInferred(0)
internal class AdjustModule(
    private val applicationContext: Context,
    pushTokenHandler: TokenProvider,
    private val config: Config
) : RemoteConfigClient {
    
    /**
     * SupervisorJob keeps one failed coroutine, such as a consent launch, from cancelling the
     * token collector or other launches.
     */
    private val scope: ScopeWithDispatchers = ScopeWithDispatchers(SupervisorJob() + Dispatchers.IO)
    private val pushToken: Flow<String> = pushTokenHandler.token
    
    @StabilityInferred(0)
    data class Config(
        val isProdRelease: Boolean
    ) {
        /**
         * Declared in the body, so it takes the same value for every Config and is left out of the
         * generated equals.
         */
        val token: String = "YOUR_ADJUST_APP_TOKEN"

        /**
         * Combines the token's hash with 1 for production and 0 otherwise. For example, a
         * production config hashes to token.hashCode() * 31 + 1.
         */
        override fun hashCode(): Int = token.hashCode() * 31 + if (isProdRelease) 1 else 0

        override fun toString(): String = "Config(token=$token, isProdRelease=$isProdRelease)"
    }
    
    private class ActivityTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivityStarted(activity: Activity) = Unit
        override fun onActivityResumed(activity: Activity) = Adjust.onResume()
        override fun onActivityPaused(activity: Activity) = Adjust.onPause()
        override fun onActivityStopped(activity: Activity) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityDestroyed(activity: Activity) = Unit
    }
    
    /**
     * Runs inside the constructor, before init() can be called, so token forwarding may begin
     * before Adjust.onCreate.
     */
    init {
        (applicationContext.applicationContext as Application).registerActivityLifecycleCallbacks(ActivityTracker())
        
        // Every emitted token is passed on, but it becomes null whenever Adjust reports itself
        // disabled at that moment.
        pushToken.onEach { token ->
            Adjust.setPushToken(getIfEnabled(token), applicationContext)
        }.launchIn(scope)
    }
    
    override fun init() {
        // The SDK environment follows isProdRelease: production when true, sandbox when false.
        val environment = if (config.isProdRelease) AdjustConfig.ENVIRONMENT_PRODUCTION else AdjustConfig.ENVIRONMENT_SANDBOX
        val adjustConfig = AdjustConfig(applicationContext, config.token, environment).apply {
            setLogLevel(LogLevel.DEBUG)
            setDelayStart(10.0)
            setOnAttributionChangedListener { attribution ->
            }
        }
        Adjust.onCreate(adjustConfig)
    }
    
    override fun onConsentChanged(consent: ConsentStatus.ConsentFlags) {
        Adjust.setEnabled(consent.adjust)
        scope.launch {
            // Give Adjust up to 30 checks, 100 ms apart, to report itself enabled before passing on the push token
            var iterations = 30
            // When consent is off the loop is skipped at once. When Adjust never reports itself
            // enabled, the loop stops after 30 checks, about 3 seconds.
            while (consent.adjust && !Adjust.isEnabled() && iterations > 0) {
                iterations--
                delay(100)
            }
            // Suspends until the token flow yields a value, then uses only that first one.
            val token = pushToken.first()
            Adjust.setPushToken(getIfEnabled(token), applicationContext)
        }
    }
    
    override suspend fun trackEvent(event: AnalyticsEvent) = Unit
    override fun <T> trackUserProperty(userPropertyEvent: Property<T>) = Unit
    override fun setTrackingEnabled(shareData: Boolean) {
        // "1" or "0" from shareData is used for both ad_user_data and ad_personalization, while
        // eea is always set to "1".
        val sharing = AdjustThirdPartySharing(null)
        val value = if (shareData) "1" else "0"
        
        sharing.apply {
            addGranularOption("google_dma", "eea", "1")
            addGranularOption("google_dma", "ad_user_data", value)
            addGranularOption("google_dma", "ad_personalization", value)
        }
        Adjust.trackThirdPartySharing(sharing)
    }
    
    private fun getIfEnabled(token: String?): String? {
        // Checked at each call, so the same token can pass at one moment and become null at
        // another.
        return if (Adjust.isEnabled()) token else null
    }
}
