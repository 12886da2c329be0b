/*
 * One object serves three unrelated callback interfaces. Each callback casts the single stored
 * target to the type it needs, so a target of the wrong type throws ClassCastException only when
 * that particular callback fires. New tokens are forwarded to FirebaseMessaging.f. Activity
 * results hand a LogoutResultHandler to CoroutineLauncher, which launches it in the navigation
 * handler's scope.
 */
package app.messaging

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.coroutines.CoroutineLauncher
import app.events.EventDispatcher
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.messaging.FirebaseMessaging
import login.navigation.LoginNavigationHandler
import login.navigation.LogoutResultHandler

class CallbackAdapter(private val target: Any) :
    FirebaseInstanceIdInternal.NewTokenListener, EventDispatcher.Callback, ActivityResultCallback<ActivityResult> {

    override fun onNewToken(s: String) {
        FirebaseMessaging.f(target as FirebaseMessaging, s)
    }

    override fun invoke(p1: Any?) {
        with(target as com.google.android.exoplayer2.j.b_2) {
            (p1 as com.google.android.exoplayer2.w_2.c).Q(`this$0`.O)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        val activityCallbacks = target as LoginNavigationHandler.ActivityCallbacks
        // The handler receives both the callbacks object and the result, so all of the logout work
        // happens inside the launched block.
        CoroutineLauncher.launch(
            activityCallbacks.scope,
            null,
            null,
            LogoutResultHandler(activityCallbacks, result),
            3
        )
    }
}
