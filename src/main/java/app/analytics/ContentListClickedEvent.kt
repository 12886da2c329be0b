package app.analytics

import app.model.Tracking

data class ContentListClickedEvent(override val tracking: Tracking?) : AnalyticsEvent(EventType.ContentListClicked)
