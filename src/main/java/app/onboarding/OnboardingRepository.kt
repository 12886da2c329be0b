/*
 * Supports the SearchController contract with a settings store and a push-notifications module.
 * Visibility is read from one stored boolean preference, and hide writes true to it. Show records
 * push consent as granted and does not touch that preference.
 */
package app.onboarding

import androidx.compose.runtime.internal.StabilityInferred
import app.notifications.PushNotifications
import app.search2.SearchController
import app.settings.BooleanPref
import app.settings.prefs.SettingsStore
import app.startup.OnBoardingMapper
import kotlinx.coroutines.flow.Flow

@StabilityInferred(0)
class OnboardingRepository(
    private val settingsModule: SettingsStore,
    private val pushModule: PushNotifications
) : SearchController {
    
    /**
     * The flow is obtained once, at construction. It reports false until hide has written the key.
     */
    private val onBoardingShownFlow = settingsModule
        .readDefault(ONBOARDING_SHOWN_KEY, false)
    
    override fun show() {
        pushModule.persistPushConsent(true)
    }
    
    override fun hide() {
        settingsModule.write(ONBOARDING_SHOWN_KEY, true)
    }
    
    override fun observeVisible(): Flow<Boolean> {
        return onBoardingShownFlow
    }
    
    @StabilityInferred(0)
    data class Config(
        val onBoardingImageResourceResolver: OnBoardingMapper
    )
    
    companion object {
        /**
         * The same key is used for both reading and writing, so a change here affects both the
         * observed value and what hide stores.
         */
        private val ONBOARDING_SHOWN_KEY = BooleanPref("onBoardingShown")
    }
}
