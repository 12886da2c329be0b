package targets

import app.model.Tracking

/** The app's page in the store, as the app config's stores block names it (rate app, force update). */
object OpenLinkTarget : IntentTarget

/** A phone number to dial, as a tel: uri. */
data class DialTarget(val uri: String) : IntentTarget

/** Sharing a link with another app. */
data class CustomTabTarget(
    val title: String,
    val text: String,
    val link: String,
    val source: Tracking,
) : IntentTarget
