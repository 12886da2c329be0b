/*
 * Holds a banner's image together with an optional title, reference and tracking data, as a
 * Content item.
 */
package news.banner

import app.model.Content
import app.model.Media
import app.model.Reference
import app.model.Tracking

data class BannerImage(
    val title: String?,
    val image: Media,
    val reference: Reference?,
    val tracking: Tracking?
) : Content
