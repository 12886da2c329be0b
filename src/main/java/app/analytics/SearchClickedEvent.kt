/*
 * Search-clicked analytics event that names the PageSource where the click happened.
 */
package app.analytics

data class SearchClickedEvent(
    val page: PageSource
) : AnalyticsEvent(EventType.SearchClicked)
