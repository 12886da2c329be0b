package de.fenvatec.oneapp.oneapp.push.impl.data.source.model

import q8.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiPushChannel(
    val id: Long,
    val name: String,
    val description: String?,
)
