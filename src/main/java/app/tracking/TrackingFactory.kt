package app.tracking

import android.os.Bundle
import app.model.OeweSession
import app.model.Tracking

/** The tracking that a screen was handed as a bundle (firebase, ivw, elronex, each a bundle of values) read back. */
object TrackingFactory {
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle?): Tracking {
        fun session(key: String): OeweSession? =
            bundle?.getBundle(key)?.let { values -> OeweSession(values.keySet().associateWith { values.get(it) }, false) }
        return Tracking(firebase = session("firebase"), ivw = session("ivw"), elronex = session("elronex"))
    }
}
