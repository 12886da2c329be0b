/*
 * Restore-completed singleton that, unlike the restore-start event, carries no tracking.
 */
package app.analytics

object PurchaseRestoredEvent : AnalyticsEvent(EventType.PurchaseRestored)
