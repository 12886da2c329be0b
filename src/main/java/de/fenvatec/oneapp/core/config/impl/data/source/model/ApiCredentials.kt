/*
 * Holds the credentials and login and logout URLs read from config JSON; only loginType may be
 * null or absent.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonClass

import app.consent3.LoginType

@JsonClass(generateAdapter = true)
internal data class ApiCredentials(
    val clientId: String,
    val clientSecret: String,
    val loginType: LoginType?,
    val loginUrl: String,
    val logoutUrl: String
)
