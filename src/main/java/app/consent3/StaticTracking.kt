/*
 * Groups the tracking configurations for the consent layer, bookmarks and read articles.
 */
package app.consent3

import app.model.Tracking

data class StaticTracking(
    val consentLayer: Tracking,
    val bookmarks: Tracking,
    val readArticles: Tracking,
)
