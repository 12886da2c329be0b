package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import com.squareup.moshi.JsonClass
import app.model.ImageSource
import app.model.Media
import app.model.TextContent
import app.model.TextInline

/**
 * Db model for [Media.Image].
 */
@JsonClass(generateAdapter = true)
data class DbImage(
    val caption: DbText?,
    val source: DbImageSource?
) {
    /**
     * Maps a domain model [Media] to [DbImage].
     */
    object DbImageMapper {
        fun fromModel(media: Media): DbImage {
            // A null caption, caption content or source stays null rather than becoming an empty
            // value.
            return DbImage(
                caption = media.caption?.content?.map { DbTextInline(it.text) }
                    ?.let(::DbText),
                source = media.source?.let {
                    DbImageSource(it.href, it.width, it.height)
                }
            )
        }
    }

    /**
     * Maps the [DbImage] to [Media.Image].
     */
    fun toModel(): Media.Image {
        return Media.Image(
            source = source?.let {
                ImageSource(
                    href = it.href,
                    width = it.width,
                    height = it.height
                )
            },
            caption = caption?.content?.map {
                TextInline(
                    text = it.text,
                    emptyList()
                )
            }?.let(::TextContent),
            copyrightNotice = null
        )
    }

}
