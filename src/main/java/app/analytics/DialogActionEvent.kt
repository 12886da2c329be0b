/*
 * Records a dialog's headline and whether the dialog ended with a positive or a negative outcome.
 */
package app.analytics

data class DialogActionEvent(val dialogHeadline: String, val outcome: UiAction.DialogOutcome) : AnalyticsEvent(EventType.DialogAction)
