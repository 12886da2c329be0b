/*
 * Groups an author page's Content items with optional sharing and tracking data.
 */
package app.author

import app.model.Content
import app.model.Sharing
import app.model.Tracking

data class AuthorPage(
    val content: List<Content>,
    val sharing: Sharing?,
    val tracking: Tracking?
) : Content
