package offer

import app.model.Content
import app.model.Tracking

/** The offer page block of an article the server doesn't give to this user: the web page ([url]) that offers the subscription. */
data class OfferPageContent(
    val contentId: String,
    val url: String,
    val tracking: Tracking?,
) : Content
