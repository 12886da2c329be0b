/*
 * Holds a consent setup: privacy manager id, account id, optional property name and vendor
 * entries.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiSourcePoint(
    val privacyManagerId: String,
    val accountId: Int,
    val propertyName: String?,
    val vendors: ApiSourcePointVendors,
)
