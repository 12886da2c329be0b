/*
 * A content node carrying a single publication date as a java.util.Date.
 */
package app.article

import app.model.Content
import java.util.Date

data class PublicationDateTime(
    val date: Date,
) : Content
