/*
 * Creates login sessions that share one observable enabled flag, and sets up the ads SDK once per
 * instance at construction. In test mode, init registers a hashed device id as the only test
 * device before MobileAds may be initialized. newSession gives each session a lambda that reads
 * loginState, so a later setLoginEnabled call also reaches sessions already created.
 */
package app.auth

import android.content.Context
import android.provider.Settings
import app.consent2.ConsentManager
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import login.subscription.AuthSession
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import kotlinx.coroutines.CoroutineScope as d0_2

class LoginControllerImpl(
    private val context: Context,
    private val loginModule: AuthSession,
    private val consentModule: ConsentManager,
    config: Config
) : LoginController {

    init {
        if (config.isTestMode) {
            // Registers the MD5 hash of the android id as a test device id
            val androidId: String? = Settings.Secure.getString(context.contentResolver, "android_id")
            val testDeviceId = androidId?.let {
                val md = MessageDigest.getInstance("MD5")
                // The signum 1 keeps the digest positive, and since BigInteger drops leading
                // zeros, a digest whose first byte is 0x0A yields 31 hex digits, which padStart
                // brings back to 32.
                BigInteger(1, md.digest(it.toByteArray())).toString(16)
            }?.let { it.padStart(32, '0') }?.uppercase(Locale.ENGLISH)
            // When the android id is null, this list ends up holding a single null entry.
            val testDeviceIds = ArrayList<String?>()
            testDeviceIds.clear()
            testDeviceIds.addAll(listOf(testDeviceId))
            val configuration = RequestConfiguration(testDeviceIds)
            MobileAds.requestConfiguration = configuration
        }
        // Initialization runs only while the consent module reports isLoading.
        if (consentModule.isLoading) MobileAds.initialize(context) { }
    }

    data class Config(val isTestMode: Boolean)


    override val loginState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun newSession(coroutineScope: d0_2): SessionImpl {
        /**
         * The value is read at call time, not copied here.
         */
        return SessionImpl(context, coroutineScope, loginModule, consentModule) { loginState.value }
    }

    override fun setLoginEnabled(isEnabled: Boolean) {
        loginState.value = isEnabled
    }


}
