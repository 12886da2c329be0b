package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import com.squareup.moshi.JsonClass

/**
 * Db model for [ImageSource]. Holds data that can be used to restore an [ImageSource].
 */
@JsonClass(generateAdapter = true)
data class DbImageSource(
    val href: String,
    val width: Int,
    val height: Int
)
