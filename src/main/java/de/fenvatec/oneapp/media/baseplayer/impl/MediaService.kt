/*
 * Android media browser service that owns a MediaSessionCompat and hands it, together with a
 * coroutine scope, to the injected player module. onCreate builds and activates the session before
 * the module receives it. onDestroy first deactivates and releases the session, then lets the
 * module cancel its session and scope, and finally cancels the service's own scope.
 */
package de.fenvatec.oneapp.media.baseplayer.impl

import android.app.PendingIntent
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.compose.runtime.internal.StabilityInferred
import androidx.media.MediaBrowserServiceCompat
import media.baseplayer.BasePlayerModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.koin.android.ext.android.inject
import app.pausing.ScopeWithDispatchers

@StabilityInferred(parameters = 0)
class MediaService : MediaBrowserServiceCompat() {

    private lateinit var mediaSession: MediaSessionCompat

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others; the scope lives
     * until onDestroy cancels it.
     */
    private val sessionScope = ScopeWithDispatchers(Dispatchers.Main + SupervisorJob())

    private val controller: BasePlayerModule by inject()

    override fun onCreate() {
        super.onCreate()

        // Create a MediaSessionCompat.
        mediaSession = MediaSessionCompat(this, packageName).apply {

            // Create an intent that can be used to get back into the app's
            // presentation layer.
            val sessionIntent = packageManager.getLaunchIntentForPackage(packageName)
            // If the package has no launch intent this stays null, and the session then gets no
            // activity.
            val sessionActivityPendingIntent =
                sessionIntent?.let { sessionActivityPendingIntent ->
                    PendingIntent.getActivity(
                        this@MediaService,
                        0,
                        sessionActivityPendingIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                }
            setSessionActivity(sessionActivityPendingIntent)

            // Set a session token so that client activities can communicate with it.
            setSessionToken(sessionToken)
            isActive = true
        }


        with(controller) {
            createSession(mediaSession, this@MediaService, sessionScope)
        }
    }

    override fun onDestroy() {
        with(controller) {
            mediaSession.run {
                isActive = false
                release()
            }
            cancelSession()
            cancelScope()
        }

        sessionScope.cancel()

        super.onDestroy()
    }

    /**
     * Returns a non-null root for every caller, so any client package may connect.
     */
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? = BrowserRoot("root", Bundle())

    override fun onLoadChildren(
        parentId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        // Every browse request is answered with null instead of a list of items.
        result.sendResult(null)
    }

}
