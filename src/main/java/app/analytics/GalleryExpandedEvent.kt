/*
 * Gallery-expanded analytics event that carries a count and a button name.
 */
package app.analytics

data class GalleryExpandedEvent(
    val count: Long, val buttonName: String
) : AnalyticsEvent(EventType.GalleryExpanded)
