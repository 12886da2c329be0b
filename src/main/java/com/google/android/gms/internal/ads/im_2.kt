package com.google.android.gms.internal.ads

import app.analytics.TrackingParam
import app.model.Tracking

/** The app's tracking helpers that the shrinker moved under this package. */
object im_2 {
    /** The doc type that [tracking] names for Firebase, as the feed's teasers read it. */
    fun d(tracking: Tracking): String? = tracking.firebase?.get(TrackingParam.DocType.paramName) as? String
}
