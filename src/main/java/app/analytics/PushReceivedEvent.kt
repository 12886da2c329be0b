package app.analytics

import app.model.Tracking

data class PushReceivedEvent(override val tracking: Tracking?) : AnalyticsEvent(EventType.PushReceived)
