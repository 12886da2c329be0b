// Stand-in for the Piano ID SDK (io.piano.android.id), which no registry serves. Piano's sign-in service is not
// rebuilt: the sign-in contract opens the SDK's login page by its action (no such page is here, so a launch ends
// cancelled unless something answers it), and reads a page's answer (the extras access_token, refresh_token,
// expires_in) into a token; signing out before init() fails as the SDK does.
package io.piano.android.id

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

typealias PianoIdFuncCallback<T> = (Result<T>) -> Unit

class PianoIdToken(val accessToken: String, val refreshToken: String?, val expiresInTimestamp: Long)

sealed class PianoIdAuthResult
class PianoIdAuthSuccessResult(val token: PianoIdToken?, val isNewUser: Boolean) : PianoIdAuthResult()
class PianoIdAuthFailureResult(val exception: Exception) : PianoIdAuthResult()

class PianoIdClient internal constructor(val endpoint: String, val aid: String) {
    class SignInContext internal constructor(val client: PianoIdClient?)
}

object PianoId {
    private var client: PianoIdClient? = null

    fun init(endpoint: String, aid: String): PianoIdClient = PianoIdClient(endpoint, aid).also { client = it }

    fun signIn(): PianoIdClient.SignInContext = PianoIdClient.SignInContext(client)

    fun signOut(accessToken: String, callback: PianoIdFuncCallback<Any> = {}) {
        if (client == null) {
            callback(Result.failure(IllegalStateException("Piano ID SDK is not initialized! Make sure that you initialize it via init()")))
        } else {
            callback(Result.success(accessToken))
        }
    }
}

class PianoIdAuthResultContract : ActivityResultContract<PianoIdClient.SignInContext, PianoIdAuthResult?>() {
    override fun createIntent(context: Context, input: PianoIdClient.SignInContext): Intent =
        Intent("io.piano.android.id.SIGN_IN").setPackage(context.packageName).putExtra("aid", input.client?.aid)

    override fun parseResult(resultCode: Int, intent: Intent?): PianoIdAuthResult? {
        val accessToken = intent?.getStringExtra("access_token")
        return when {
            resultCode != Activity.RESULT_OK -> null
            accessToken == null -> PianoIdAuthFailureResult(IllegalStateException("No token in the login page's answer"))
            else -> PianoIdAuthSuccessResult(
                PianoIdToken(accessToken, intent.getStringExtra("refresh_token"), intent.getLongExtra("expires_in", 0L)),
                false,
            )
        }
    }
}
