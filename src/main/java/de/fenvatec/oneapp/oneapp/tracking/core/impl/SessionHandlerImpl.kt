/*
 * Tracks whether the current app session was started by a push or is organic, and reports each
 * change to the tracking module as a user property. The session source is held in a state flow
 * that starts as organic. markPushSession switches it to push, and the process lifecycle observer
 * switches it back to organic whenever the app goes to the background. A collector started at
 * construction forwards every distinct value, so repeated identical assignments are not reported
 * again.
 */
package de.fenvatec.oneapp.oneapp.tracking.core.impl

import app.analytics.SessionSource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.pausing.ScopeWithDispatchers
import tracking.SessionHandler
import tracking.TrackingModule

class SessionHandlerImpl(private val trackingModule: TrackingModule) : SessionHandler {
  private val sessionState =
    MutableStateFlow<SessionSource>(SessionSource.OrganicSource)

  init {
    ScopeWithDispatchers().apply {
      // The observer is added on the main dispatcher because lifecycle observers must be
      // registered on the main thread.
      launch(mainDispatcher) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
      }
      sessionState.onEach {
        trackingModule.trackUserProperty(it)
      }.launchIn(this)
    }
  }

  /**
   * This value lasts only until the next process pause resets it to organic.
   */
  override fun markPushSession() {
    sessionState.value = SessionSource.PushSource
  }


  @Suppress("unused")
  inner class AppLifecycleObserver : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
      sessionState.value = SessionSource.OrganicSource
    }
  }
}
