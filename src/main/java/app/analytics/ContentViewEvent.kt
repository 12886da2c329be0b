package app.analytics

import app.model.Tracking

data class ContentViewEvent(override val tracking: Tracking?) : AnalyticsEvent(EventType.ContentView)
