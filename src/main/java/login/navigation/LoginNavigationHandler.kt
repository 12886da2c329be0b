/*
 * Routes login, logout, Piano ID sign-out and activity-navigation targets to a launcher or intent,
 * and returns whether each target was handled. On construction it registers lifecycle callbacks
 * with the application and pushes itself onto the navigation module. For each created activity
 * that is an ActivityResultCaller, the callbacks register three result launchers and keep them in
 * a weak map keyed by activity. navigateTo uses the launchers of whichever activity the provider
 * reports as active, so a launch fails when that activity has none.
 */
package login.navigation

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.consent3.LoginType
import app.login.controller.LoginResultHandler as LoginStateController
import app.login2.AuthIntentProvider
import app.login2.PianoAccessTokenProvider
import app.pausing.ScopeWithDispatchers
import activity.ActivityProvider
import targets.InternalAuthTarget
import targets.IntentTarget
import targets.NavigateToActivityTarget
import targets.PianoIdTarget
import targets.PianoLoginTarget
import login.event.LoginStateEvent
import callbacks.LoginResultCallbackHandler
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import launch.ConfigProvider
import io.piano.android.id.PianoId
import io.piano.android.id.PianoIdAuthResultContract
import io.piano.android.id.PianoIdClient
import navigation.IntentLaunchContract
import navigation.NavigationModule

/**
 * Handles login and logout navigation targets.
 */
class LoginNavigationHandler(
    context: Context,
    navigationModule: NavigationModule,
    val activeActivityProvider: ActivityProvider,
    val oneAppIntentProvider: ConfigProvider,
    val internalAppAuthIntentProvider: AuthIntentProvider,
    val loginStateController: LoginStateController,
    val pianoAccessTokenProvider: PianoAccessTokenProvider,
) : IntentLaunchContract {
    /**
     * Shared with the callbacks and used here for the sign-out coroutine.
     */
    val scope = ScopeWithDispatchers()
    val lifecycleCallbacks =
        ActivityCallbacks(loginStateController, pianoAccessTokenProvider, scope)

    init {
        // The callbacks are registered on the application so they see every activity; an activity
        // created before this point gets no launchers.
        val application = context.applicationContext as Application
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        navigationModule.pushHandler(this)
    }

    override fun navigateTo(target: IntentTarget): Boolean { return when (target) {
        is PianoLoginTarget -> {
            // The target type is a string compared with the enum name, so only an exact match
            // takes the Piano path and any other value uses the internal login intent.
            if (target.type == LoginType.piano.name) {
                currentLaunchers()?.pianoAuthLauncher?.also {
                    it.launch(PianoId.signIn())
                } ?: return false
            } else {
                // When the provider gives no login intent, nothing is launched but the target
                // still counts as handled.
                internalAppAuthIntentProvider.getLoginIntent()?.let { intent ->
                    val launcher = currentLaunchers()?.internalAuthLauncher ?: return false
                    launcher.launch(intent)
                }
            }
            true
        }
        is InternalAuthTarget -> {
            // Logout goes through loginLauncher, whose results are given to LogoutResultCallback;
            // a missing logout intent still returns true.
            internalAppAuthIntentProvider.getLogoutIntent()?.let { intent ->
                val launcher = currentLaunchers()?.loginLauncher ?: return false
                launcher.launch(intent)
            }
            true
        }
        is PianoIdTarget -> {
            // A null pianoId does nothing yet still returns true; otherwise the token is cleared
            // and LogoutState is sent in a coroutine, while signOut runs at once without waiting
            // for it.
            target.pianoId?.let { pianoId ->
                scope.launch() {
                    pianoAccessTokenProvider.setAccessToken(null)
                    loginStateController.handleLoginEvent(LoginStateEvent.LogoutState)
                }
                // Sign out of Piano ID; without an initialized SDK the callback receives a failure
                PianoId.signOut(pianoId)
            }
            true
        }
        is NavigateToActivityTarget -> {
            // Yields false when no intent is created, no activity is active, or no activity
            // matches the intent; an inner null falls through to the elvis.
            val activity = activeActivityProvider.getActivity()
            oneAppIntentProvider.createIntent(target)?.let { intent ->
                activity?.let {
                    try {
                        it.startActivity(intent)
                        true
                    } catch (e: ActivityNotFoundException) {
                        false
                    }
                }
            } ?: false
        }
        else -> false
    } }

    /**
     * Null both when no activity is active and when the active one never got launchers.
     */
    fun currentLaunchers(): ActivityLaunchers? {
        val activity = activeActivityProvider.getActivity() ?: return null
        return lifecycleCallbacks.launchersByActivity[activity]
    }

    class ActivityCallbacks(
        val loginStateController: LoginStateController,
        val pianoAccessTokenProvider: PianoAccessTokenProvider,
        val scope: CoroutineScope,
    ) : Application.ActivityLifecycleCallbacks {
        /**
         * Weak keys keep destroyed activities from being held, and onActivityDestroyed also
         * removes them directly.
         */
        val launchersByActivity = WeakHashMap<Activity, ActivityLaunchers>()

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityDestroyed(activity: Activity) { launchersByActivity.remove(activity) }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // AndroidX requires result launchers to be registered before the activity is started,
            // so this is done on creation.
            if (activity is ActivityResultCaller) {
                val internalAuthLauncher = activity.registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    LoginResultCallback(this)
                )

                // Despite its name, this launcher sends its results to the logout callback.
                val loginLauncher = activity.registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    LogoutResultCallback(this)
                )

                val pianoAuthLauncher = activity.registerForActivityResult(
                    PianoIdAuthResultContract(),
                    LoginResultCallbackHandler(this)
                )

                launchersByActivity[activity] =
                    ActivityLaunchers(internalAuthLauncher, loginLauncher, pianoAuthLauncher)
            }
        }
    }

    /**
     * One set per activity, since result launchers are bound to the activity that registered them.
     */
    class ActivityLaunchers(
        val internalAuthLauncher: ActivityResultLauncher<Intent>,
        val loginLauncher: ActivityResultLauncher<Intent>,
        val pianoAuthLauncher: ActivityResultLauncher<PianoIdClient.SignInContext>
    )
}
