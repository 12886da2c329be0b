package app.analytics.params

import android.os.Bundle
import app.analytics.TrackingParam
import com.google.android.gms.internal.ads.wr2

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
    if (value != null) {
        putString(key, wr2.e(value, false))
    }
}
