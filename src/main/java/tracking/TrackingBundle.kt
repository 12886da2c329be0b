package tracking

import android.os.Bundle
import app.model.Tracking
import app.tracking.TrackingFactory

/** The tracking of a screen's bundle argument; null when there is none. */
fun Bundle?.asTrackerInfo(): Tracking? = this?.let { TrackingFactory.fromBundle(it) }
