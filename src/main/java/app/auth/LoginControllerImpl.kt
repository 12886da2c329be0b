package app.auth

import android.content.Context
import android.provider.Settings
import androidx.compose.runtime.g_2
import app.consent2.ConsentManager
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale
import k6.f0_2
import kotlinx.coroutines.flow.MutableStateFlow
import login.subscription.AuthSession
import n4.l_2
import n4.n_2
import rl.q_2
import t4.k2_2
import testdevice.TestDeviceId
import tl.d0_2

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
                BigInteger(1, md.digest(it.toByteArray())).toString(16)
            }?.let { q_2.H(it, 32) }?.uppercase(Locale.ENGLISH)
            val testDeviceIds = ArrayList<String?>()
            testDeviceIds.clear()
            testDeviceIds.addAll(f0_2.B(testDeviceId))
            val configuration = n_2(testDeviceIds)
            val element = g_2.a(TestDeviceId::class.java, "Exception()\n    .stackTrace") as StackTraceElement?
            element?.methodName
            val holder = k2_2.b()
            synchronized(holder.e) {
                val previous = holder.g
                holder.g = configuration
                if (holder.f != null) {
                    previous!!
                }
            }
        }
        if (consentModule.isLoading) l_2.a(context) { }
    }

    data class Config(val isTestMode: Boolean)


    override val loginState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun newSession(coroutineScope: d0_2): SessionImpl {
        return SessionImpl(context, coroutineScope, loginModule, consentModule) { loginState.value }
    }

    override fun setLoginEnabled(isEnabled: Boolean) {
        loginState.value = isEnabled
    }


}
