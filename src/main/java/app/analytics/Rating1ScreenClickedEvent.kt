/*
 * Carries the star count the user picked, logged under the Rating1ScreenShareClicked event type.
 */
package app.analytics

data class Rating1ScreenClickedEvent(val stars: Int) : AnalyticsEvent(EventType.Rating1ScreenShareClicked)
