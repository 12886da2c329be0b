package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import app.model.OeweSession
import app.model.Tracking
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DbTracking(
    val firebase: Map<String, Any?>?,
    val ivw: Map<String, Any?>?,
    val elroNex: Map<String, Any?>?,
) {
    /**
     * Each present map is wrapped in an OeweSession with true. A null map stays null rather than
     * becoming an empty session.
     */
    fun toDomain() = Tracking(firebase = firebase?.let { OeweSession(it, true) }, ivw = ivw?.let { OeweSession(it, true) },
        elronex = elroNex?.let { OeweSession(it, true) })
}

/** Maps the domain [Tracking] to the [DbTracking] kept with a saved or read article. */
fun Tracking.toDb() = DbTracking(firebase = firebase, ivw = ivw, elroNex = elronex)
