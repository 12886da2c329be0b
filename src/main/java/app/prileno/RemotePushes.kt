/*
 * Holds one push entry's reference, title, subtitle, image URL and creation date, all nullable.
 */
package app.prileno

import app.model.Reference
import java.util.Date

data class RemotePushes(
    val reference: Reference?,
    val title: String?,
    val subTitle: String?,
    val imageUrl: String?,
    val createdDate: Date?
)
