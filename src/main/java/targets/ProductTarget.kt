package targets

import app.model.Tracking

/** The purchase of a product; [contentAction] is the tracking of the content that led to it. */
data class ProductTarget(
    val productId: String,
    val contentAction: Tracking?,
) : IntentTarget
