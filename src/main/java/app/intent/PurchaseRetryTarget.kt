package app.intent

import app.model.Tracking
import targets.IntentTarget

/** Buying [productId] once more after a failed purchase. */
data class PurchaseRetryTarget(val tracking: Tracking, val productId: String) : IntentTarget
