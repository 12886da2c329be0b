package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import com.google.android.gms.internal.ads.co1
import app.model.Tracking
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DbTracking(
    val firebase: Map<String, Any?>?,
    val ivw: Map<String, Any?>?,
    val elroNex: Map<String, Any?>?,
) {
    fun toDomain() = Tracking(firebase = firebase?.let { co1.j(it, true) }, ivw = ivw?.let { co1.j(it, true) },
        elroNex = elroNex?.let { co1.j(it, true) })
}
