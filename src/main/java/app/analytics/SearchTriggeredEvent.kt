/*
 * Search-triggered analytics event that carries the query text, which may be null.
 */
package app.analytics

data class SearchTriggeredEvent(
    val query: String?
) : AnalyticsEvent(EventType.SearchTriggered)
