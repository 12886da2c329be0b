package auth.state

import app.settings.prefs.SettingsStore
import app.settings.StringPref
import kotlinx.coroutines.flow.MutableStateFlow
import net.openid.appauth.AuthState
import org.json.JSONException
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class AuthStateStore(
    private val settingsModule: SettingsStore,
) : AuthStateProvider {

    /**
     * Guards only persistent reads and writes; the cache and flow are set outside it.
     */
    private val lock = ReentrantLock()
    private val currentAuthState = AtomicReference<AuthState?>()
    /**
     * Starts with an empty AuthState, so collectors see a non-null value before any load.
     */
    private val authStateFlow: MutableStateFlow<AuthState?> =
        MutableStateFlow(AuthState())

    /**
     * This method will overwrite currently stored auth state in persistent storage.
     * Warning: to delete auth state call this method with null argument.
     */
    override fun updateAuthState(authState: AuthState?): AuthState? {
        lock.withLock {
            if (authState == null) {
                settingsModule.writeRaw(KEY_AUTH_STATE)
            } else {
                settingsModule.write(StringPref(KEY_AUTH_STATE), authState.jsonSerializeString())
            }
        }
        // Once set, later loadAuthState calls return this without touching storage.
        currentAuthState.set(authState)
        authStateFlow.value = authState
        return authState
    }

    override fun loadAuthState(): AuthState {
        // Load the auth state from the cache first to avoid i/o access
        val cachedAuthState = currentAuthState.get()
        if (cachedAuthState != null) return cachedAuthState

        var authState: AuthState? = null

        // If no auth state is in the cache, try to read it from the settings
        lock.withLock {
            val authStateStr: String? = settingsModule.read(StringPref(KEY_AUTH_STATE))
            authState = if (authStateStr == null) {
                AuthState()
            } else {
                try {
                    AuthState.jsonDeserialize(authStateStr)
                } catch (e: JSONException) {
                    // Unparseable stored JSON falls back to an empty state instead of failing the
                    // load.
                    AuthState()
                }
            }
        } // release initial lock

        // Attempt to atomically set the in-memory auth state to our version loaded from the settings,
        // but only if another thread has not set the in-memory state
        var loaded = false
        // A failed swap means another thread filled the cache first, and its value wins. It loops
        // only if the cache was cleared again before the check.
        while (!currentAuthState.compareAndSet(null, authState)) {
            // If another thread has set the cache first, stop and use its version
            // instead of overwriting it
            if (currentAuthState.get() != null) {
                loaded = true
                break
            }
        }

        // Return the cached version if another thread set it first.
        if (loaded) {
            authState = currentAuthState.get()
        }
        authStateFlow.value = authState
        return authState!!
    }

    /**
     * Reads the flow, not the cache; after an update with null this returns a fresh empty state.
     */
    override fun getCurrent(): AuthState = authStateFlow.value ?: AuthState()

    private companion object {
        const val KEY_AUTH_STATE = "key.auth.state"
    }
}
