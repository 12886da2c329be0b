/*
 * Bundle extensions that store tracking parameters under each param's paramName, passing string
 * values through firebaseValue first.
 */
package app.analytics.params

import android.os.Bundle
import app.analytics.TrackingParam

public fun Bundle.putIntParam(
    param: TrackingParam,
    value: Int?,
) {
    putInt(param.paramName, value!!)
}

public fun Bundle.putStringParam(
    param: TrackingParam,
    value: String?,
) {
    putStringValue(param.paramName, value)
}

public fun Bundle.putStringValue(
    key: String,
    value: String?,
) {
    // A null string leaves the bundle unchanged.
    if (value != null) {
        putString(key, firebaseValue(value, false))
    }
}
