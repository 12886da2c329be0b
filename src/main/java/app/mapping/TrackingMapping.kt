package app.mapping

import app.model.OeweSession
import app.model.Tracking
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking

/** The tracking parameters of a content API element, per provider. */
fun ApiTracking.toTracking(): Tracking = Tracking(
    firebase = firebase?.let { OeweSession(it, true) },
    ivw = ivw?.let { OeweSession(it, true) },
    elronex = elronex?.let { OeweSession(it, true) },
)

/** Back to the content API's form, for the values kept on the device. */
@Suppress("UNCHECKED_CAST")
fun Tracking.toApiTracking(): ApiTracking = ApiTracking(
    firebase = firebase?.filterValues { it != null } as Map<String, Any>?,
    ivw = ivw?.filterValues { it != null } as Map<String, Any>?,
    elronex = elronex?.filterValues { it != null } as Map<String, Any>?,
)
