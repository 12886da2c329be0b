/*
 * Sealed event root: each subclass fixes its EventType, and getTracking returns null unless a
 * subclass overrides it.
 */
package app.analytics

import app.model.Tracking

sealed class AnalyticsEvent(val type: EventType) {
    open fun getTracking(): Tracking? {
        return null
    }
}
