/*
 * Receives the broadcast sent after the user picks a share target and records an article-share
 * analytics event keyed by that target. Nothing is tracked when the intent names no chosen
 * component.
 */
package de.fenvatec.oneapp.news.article.impl

import app.analytics.ArticleSharedEvent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import app.model.Tracking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import tracking.TrackingModule

@StabilityInferred(parameters = 0)
internal class SharedWithBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    private val eventTracker: TrackingModule by inject()

    override fun onReceive(context: Context, intent: Intent) {
        val componentName = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        val eventKey = componentName?.let {
            val shareTarget = ShareTarget.packageNameToTarget(componentName)
            // Known targets report their label; for UNKNOWN, the chosen component's class name
            // becomes the key.
            if (shareTarget == ShareTarget.UNKNOWN) componentName.className else shareTarget.label
        }

        if (eventKey != null) {
            val bundle = intent.getBundleExtra("tracking_extra_bundle")
            // Tracking may be null when the bundle or its entry is absent; the event is still
            // sent.
            val tracking = bundle?.getParcelable<Tracking>("tracking_extra")

            eventTracker.track(ArticleSharedEvent(tracking, eventKey))
        }
    }
}
