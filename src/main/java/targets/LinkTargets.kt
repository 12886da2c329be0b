package targets

import app.model.Tracking

/** The app's page in the store, as the app config's stores block names it (rate app, force update). */
object OpenLinkTarget : IntentTarget

/** A phone number to dial, as a tel: uri. */
data class DialTarget(val uri: String) : IntentTarget

/** Sharing a link with another app (the article's share target: its url, title and text, and its tracking). */
data class CustomTabTarget(
    val link: String,
    val title: String,
    val text: String,
    val source: Tracking?,
) : IntentTarget
