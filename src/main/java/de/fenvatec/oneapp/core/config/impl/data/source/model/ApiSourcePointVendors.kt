/*
 * Groups vendor entries by key. adjust is required; every other vendor may be absent or null.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiSourcePointVendors(
    val firebase: ApiSourcePointVendor?,
    val adjust: ApiSourcePointVendor,
    val googleAnalytics: ApiSourcePointVendor?,
    val agof: ApiSourcePointVendor?,
    val ivw: ApiSourcePointVendor?,
    val elronex: ApiSourcePointVendor?,
    val taboola: ApiSourcePointVendor?,
)
