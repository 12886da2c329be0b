/*
 * Room entity for the read_articles table, which has the same columns as bookmarks but keeps its
 * rows apart. Reference, image and tracking are not @Embedded, so they need Room type converters.
 */
package news.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbImage
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbReference
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbTracking

/**
 * Rows are keyed by id, so the same article can appear here only once.
 */
@Entity(tableName = "read_articles")
data class DbReadArticle(
    @PrimaryKey val id: String,
    val addedAt: Long,

    val reference: DbReference,
    val byline: String?,
    val headline: String,
    val kicker: String?,
    val image: DbImage?,
    val tracking: DbTracking?
)
