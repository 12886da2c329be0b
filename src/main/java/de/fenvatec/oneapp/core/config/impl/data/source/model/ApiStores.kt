/*
 * Wraps the single store reference read from the JSON key google; ApiStoresJsonAdapter converts it
 * to and from JSON.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonClass

import de.fenvatec.oneapp.core.shared.data.model.ApiReference

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class ApiStores(
    val google: ApiReference
)
