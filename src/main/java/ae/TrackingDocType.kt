package ae

import app.analytics.TrackingParam
import app.model.Tracking

/** The doc type that a teaser's tracking names, which a click on it reports. */
fun Tracking.clickDocType(): String? = firebase?.get(TrackingParam.DocType.paramName) as? String
