package targets

/** A purchase failed (other than canceled by the user): the purchase dialog hands over to the error dialog. */
object PurchaseFailedTarget : IntentTarget
